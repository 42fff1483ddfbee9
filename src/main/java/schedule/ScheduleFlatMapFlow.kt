/*
 * Logs the selected locations, then re-emits the state machine's filter-action flow, narrowed by
 * locationRegionFilter for that selection. It suspends until that flow completes.
 */
package schedule

import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.scheduleFlatMap(
  selection: SelectedLocations,
  stateMachine: ScheduleStateMachine,
) {
  Logger.instance.log { FlatMapLocationLogger(selection = selection)() }

  emitAll(
    stateMachine.getFilterActionFlow()
      .locationRegionFilter(selection = selection)
  )
}
