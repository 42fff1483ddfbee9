/*
 * Supplies the fixed log text for an "other" activity event.
 */
package schedule

internal object OtherActivityEventLogMessage : () -> String {
  override fun invoke() = "other ActivityEvent"
}
