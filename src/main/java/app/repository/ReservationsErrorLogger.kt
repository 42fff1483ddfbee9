/*
 * Supplies the fixed text logged with a reservations loading failure.
 */
package app.repository

object ReservationsErrorLogger : Function0<String> {
   override fun invoke(): String {
      return "emit(ApiState.Error(null, ex))";
   }
}
