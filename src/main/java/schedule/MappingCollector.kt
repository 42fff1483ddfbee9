/*
 * Treats each upstream value as a page of schedule items, logs it, and emits a combined state that
 * pairs it with the stored locations, filter and selected-date action.
 */
package schedule

import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
  private val collector: FlowCollector<CombinedScheduleState>,
  private val selection: Pair<Pair<SelectedLocations, ScheduleFilter>, ScheduleAction.DateSelected>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // The cast throws if the value is null or is not ScheduleItems; MappedFlow only feeds it a
    // Flow<ScheduleItems>.
    val scheduleItems = value as ScheduleItems

    Logger.instance.log { MapPaginationLogger(scheduleItems)() }

    // The selection is shaped ((locations, filter), dateAction), so first.first holds the
    // locations and first.second holds the filter.
    val selectedLocations = selection.first.first
    val filter = selection.first.second
    val selectedClassDate = selection.second

    val scheduleCombinedState = CombinedScheduleState(
      scheduleAction = selectedClassDate,
      selectedLocations = selectedLocations,
      activityList = scheduleItems,
      scheduleFilter = filter,
    )

    collector.emit(scheduleCombinedState)
  }
}
