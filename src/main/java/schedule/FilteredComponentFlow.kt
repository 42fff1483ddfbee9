/*
 * A cold flow that, on each collect, runs upstream schedule pages through
 * ComponentFilterCollector, so only pages with room for another reservation pass.
 */
package schedule

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredComponentFlow(
  private val upstream: Flow<ScheduleItems>,
): Flow<ScheduleItems> {
  override suspend fun collect(collector: FlowCollector<ScheduleItems>) {
    upstream.collect(
      collector = ComponentFilterCollector(
        collector = collector,
      )
    )
  }
}
