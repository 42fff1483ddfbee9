/*
 * For one region id, follows the state machine's lifecycle events after the first one. Each later
 * event switches to the filter-options flow for that region and event, and that flow's values are
 * re-emitted.
 */
package schedule

import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart

/**
 *  Flat map regionId state flow
 */
internal suspend fun FlowCollector<Any?>.regionIdFlatMap(
  regionId: String,
  stateMachine: ScheduleStateMachine
) {
  Logger.instance.log { RegionIdFlatMapLogMessage(regionId = regionId)() }

  // drop(1) skips the first event the lifecycle binder emits, so only later events start a
  // filter-options flow.
  val flow = stateMachine.getLifecycleBinder().events()
    .drop(count = 1)
    .onStart {
      filterOptionsEmitter()
    }
    .flatMapLatest { activityEvent ->
      val locations = SelectedLocations(
        regionId = regionId,
        activityEvent = activityEvent,
      )

      // flatMapLatest cancels the previous event's inner flow when a newer event arrives.
      filterOptionsFlatMap(
        stateMachine,
        regionId,
        locations
      )
    }
  // Suspends until the lifecycle event flow completes or the caller is cancelled.
  emitAll(flow)
}
