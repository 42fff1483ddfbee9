/*
 * Logs the locations and filter pair, then re-emits the state machine's date-selection flow mapped
 * by classListFlowMapper with that pair. It suspends until that flow completes.
 */
package schedule

import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 *  Flat map locations state flow
 */
internal suspend fun FlowCollector<Any?>.stateFlatMap(
  pair: Pair<SelectedLocations, ScheduleFilter>,
  stateMachine: ScheduleStateMachine,
) {
  Logger.instance.log { FlatMapRegionLogger(pair = pair)() }

  emitAll(
    stateMachine.getDateSelectFlow()
      .classListFlowMapper(pair = pair)
  )
}
