/*
 * Wraps a downstream collector: each incoming region id is logged, then passed on only if it is
 * not blank.
 */
package schedule

import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityFilterCollector(
  private val collector: FlowCollector<String>
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    Logger.instance.log { RegionIdFilterLogMessage(regionId = value)() }

    // Empty or whitespace-only ids are dropped here, so the downstream collector never receives
    // them.
    if (
      value.isNotBlank()
    ) {
      collector.emit(value)
    }
  }
}
