/*
 * Logs a location, filter and date selection, then re-emits the state machine's next-page flow,
 * with each page combined with that selection.
 */
package schedule

import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// MARK: - flatMap a state & action flow
internal suspend fun FlowCollector<Any?>.dataFlatMap(
  pair: Pair<Pair<SelectedLocations, ScheduleFilter>, ScheduleAction.DateSelected>,
  stateMachine: ScheduleStateMachine,
) {
  Logger.instance.log { FlatMapDateLogger(pair = pair)() }

  // Suspends until the next-page flow completes, and every page becomes a CombinedScheduleState
  // through MappedFlow.
  emitAll(
    MappedFlow(
      upstream = stateMachine.getLoadNextPageFlow(),
      selection = pair,
    )
  )
}
