/*
 * Builds a log line, when invoked, that shows the selected-date action.
 */
package schedule

internal class DateSelectedLogMessage(
  private val action: ScheduleAction.DateSelected,
) : () -> String {
  override fun invoke(): String {
    return "onEach: ScheduleAction.DateSelected=$action"
  }
}
