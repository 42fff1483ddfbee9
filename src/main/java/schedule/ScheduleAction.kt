/*
 * Defines the closed set of schedule actions as subclasses of one sealed class, so a when over
 * them can be exhaustive. The data classes carry the chosen date, region, locations, filter
 * options and current filter, home location or page date. Refresh and Reload carry nothing and
 * exist as single objects. Building any action runs the base init and then the subclass init, so
 * logConstructor is called twice for each action.
 */
package schedule

import app.tracing.Logger.logConstructor
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import java.util.Date

sealed class ScheduleAction {
    init {
        logConstructor()
    }

    data class Init(val date: Date) : ScheduleAction() {
        init {
            logConstructor()
        }
    }
    object Refresh : ScheduleAction() {
        init {
            logConstructor()
        }
    }
    object Reload : ScheduleAction() {
        init {
            logConstructor()
        }
    }
    data class DateSelected(val date: Date) : ScheduleAction() {
        init {
            logConstructor()
        }
    }
    data class RegionSelected(val region: Region) : ScheduleAction() {
        init {
            logConstructor()
        }
    }
    data class LocationSelected(val locations: Set<Location>) : ScheduleAction() {
        init {
            logConstructor()
        }
    }
    data class ShowFilter(val filterOptions: ScheduleFilterOptions, val filter: ScheduleFilter) :
        ScheduleAction() {
        init {
            logConstructor()
        }
    }
    data class UpdateHomeLocation(val location: Location) :
        ScheduleAction() {
        init {
            logConstructor()
        }
    }
    /**
     * Unlike Init and DateSelected, UpdatePage accepts a null date.
     */
    data class UpdatePage(val date: Date?) : ScheduleAction() {
        init {
            logConstructor()
        }
    }
}
