/*
 * Wraps a flow of date selections so that collecting it sends each selection to a
 * DateSelectedCollector built from the downstream collector and the fixed region and filter pair.
 */
package schedule

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClassListFlowMapper(private val flow: Flow<ScheduleAction.DateSelected>, private val pair: Pair<RegionSelection, ScheduleFilter>) : Flow<Pair<Pair<RegionSelection, ScheduleFilter>, ScheduleAction.DateSelected>> {
  override suspend fun collect(collector: FlowCollector<Pair<Pair<RegionSelection, ScheduleFilter>, ScheduleAction.DateSelected>>) {
    flow.collect(DateSelectedCollector(collector, pair))
  }
}
