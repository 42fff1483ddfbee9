/*
 * Builds a log line, when invoked, that shows whether the list is scrolling.
 */
package schedule

internal class ScrollingLogMessage(
  private val isScrolling: Boolean,
  ) : () -> String {
  override fun invoke(): String {
    return "onEach: isScrolling=$isScrolling"
  }
}
