/*
 * Builds a log line, when invoked, that shows the update-page action.
 */
package schedule

internal class UpdatePageLogMessage(
  private val action: ScheduleAction.UpdatePage,
) : () -> String {
  override fun invoke(): String {
    return "onEach: ScheduleAction.UpdatePage=$action"
  }
}
