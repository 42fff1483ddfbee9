/*
 * Builds a log line, when invoked, that shows a section event's string form.
 */
package schedule

import app.components.SectionEvent

internal class ComponentEventLogMessage(
  private val event: SectionEvent,
) : () -> String {
  override fun invoke(): String {
    return "onEach: event=$event"
  }
}
