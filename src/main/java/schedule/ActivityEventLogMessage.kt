/*
 * Builds a log line, when invoked, that shows the given activity event's string form.
 */
package schedule

import app.ui.ActivityEvent

internal class ActivityEventLogMessage(
  private val activityEvent: ActivityEvent,
  ) : () -> String {
  override fun invoke(): String {
    return "onEach: ActivityEvent=$activityEvent"
  }
}
