/*
 * Builds a log line, when invoked, that shows the region id being flat-mapped.
 */
package schedule

internal class RegionIdFlatMapLogMessage(
  private val regionId: String,
) : () -> String {
  override fun invoke(): String {
    return "flatMapLatest: regionIdStateFlow regionId=$regionId"
  }
}
