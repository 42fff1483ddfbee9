/*
 * Builds a log line, when invoked, that names an unexpected section event.
 */
package schedule

import app.components.SectionEvent

internal class UnexpectedComponentEventLogMessage(
  private val event: SectionEvent,
) : () -> String {
  override fun invoke(): String {
    return "unexpected event=$event"
  }
}
