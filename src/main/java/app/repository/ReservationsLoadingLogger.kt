/*
 * Supplies the fixed text logged when reservation loading starts.
 */
package app.repository

object ReservationsLoadingLogger : Function0<String> {
   override fun invoke(): String {
      return "onStart: emit(ApiState.Loading(null))";
   }
}
