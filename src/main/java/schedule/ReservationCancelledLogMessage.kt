/*
 * Supplies the fixed log text for a cancelled reservation.
 */
package schedule

internal object ReservationCancelledLogMessage : () -> String {
  override fun invoke() = "ReservationCancelled"
}
