/*
 * Builds a log line, when invoked, that shows the region id being filtered.
 */
package schedule

internal class RegionIdFilterLogMessage(
  private val regionId: String,
) : () -> String {
  override fun invoke(): String {
    return "filter: regionIdStateFlow String=$regionId"
  }
}
