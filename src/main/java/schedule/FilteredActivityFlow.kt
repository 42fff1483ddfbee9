/*
 * A cold flow that, on each collect, runs the upstream region-id flow through
 * ActivityFilterCollector, so blank ids never reach the collector.
 */
package schedule

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredActivityFlow(
  private val upstream: Flow<String>,
  ): Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(
      ActivityFilterCollector(
        collector = collector,
      )
    )
  }
}
