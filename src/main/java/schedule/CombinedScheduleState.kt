/*
 * Bundles the selected date, selected locations, a schedule item and the filter into one value,
 * and logs each construction.
 */
package schedule

import app.tracing.Logger.logConstructor

internal data class CombinedScheduleState(
    val selectedDate: ScheduleAction.DateSelected,
    val selectedLocations: SelectedLocations,
    val loadNextPageEvent: ScheduleItem,
    val filter: ScheduleFilter,
) {
    init {
        logConstructor()
    }
}
