/*
 * Supplies the fixed log text for a cancelled-class tap event.
 */
package schedule

internal object CancelledClassTappedLogMessage : () -> String {
  override fun invoke() = "ClassComponentEvent.CancelledClassTapped"
}
