/*
 * Supplies the fixed text logged when an error state is emitted.
 */
package app.repository

object ErrorEmitLogger : Function0<String> {
   override fun invoke(): String {
      return "emit(ApiState.Error(null, ex))";
   }
}
