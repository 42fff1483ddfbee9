/*
 * Supplies the fixed log text for a class track-click event.
 */
package schedule

internal object TrackClickLogMessage : () -> String {
  override fun invoke() = "ClassComponentEvent.TrackClick"
}
