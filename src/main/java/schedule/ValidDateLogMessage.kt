/*
 * Builds a log line, when invoked, that shows the given date in Date's toString form.
 */
package schedule

import java.util.Date

internal class ValidDateLogMessage(
  private val date: Date,
) : () -> String {
  override fun invoke(): String {
    return "validDate=$date"
  }
}
