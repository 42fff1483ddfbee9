/*
 * A cold flow that collects upstream schedule pages through a MappingCollector, so each page
 * becomes a combined schedule state carrying the same fixed selection.
 */
package schedule

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(
  private val upstream: Flow<ScheduleItems>,
  private val selection: Pair<Pair<SelectedLocations, ScheduleFilter>, ScheduleAction.DateSelected>,
) : Flow<CombinedScheduleState> {
  override suspend fun collect(collector: FlowCollector<CombinedScheduleState>) {
    // A new MappingCollector is built on every collect, so no state carries over between
    // collections.
    upstream.collect(
      collector = MappingCollector(
      collector = collector,
      selection = selection
      )
    )
  }
}
