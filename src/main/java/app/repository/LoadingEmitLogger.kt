/*
 * Supplies the fixed text logged when a loading state is emitted.
 */
package app.repository

object LoadingEmitLogger : Function0<String> {
   override fun invoke(): String {
      return "onStart: emit(ApiState.Loading(null))";
   }
}
