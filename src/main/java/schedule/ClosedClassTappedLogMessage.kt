/*
 * Supplies the fixed log text for a closed-class tap event.
 */
package schedule

internal object ClosedClassTappedLogMessage : () -> String {
  override fun invoke() = "ClassComponentEvent.ClosedClassTapped"
}
