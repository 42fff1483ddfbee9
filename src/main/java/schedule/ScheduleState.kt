/*
 * Defines the closed set of schedule screen states and events: data classes carry filter options,
 * a location name, day list components, a message or a page position, while objects mark signals
 * with no payload.
 */
package schedule

import app.components.DayListComponent
import app.tracing.Logger.logCreate
import com.caldano.gritty.repository.models.ScheduleFilterOptions

sealed class ScheduleState {
    /**
     * Runs before each subclass's own init, so building any subtype logs creation twice.
     */
    init { logCreate() }

    data class FilterDataUpdated(
        val filterOptions: ScheduleFilterOptions,
        val filter: ScheduleFilter
    ): ScheduleState() {
        init { logCreate() }
    }

    data class LocationUpdated(
        val locationName: String
    ): ScheduleState() {
        init { logCreate() }
    }

    /**
     * Objects are singletons, so their init and logging run once, on first access.
     */
    object Empty: ScheduleState() {
        init { logCreate() }
    }

    object Reset: ScheduleState() {
        init { logCreate() }
    }

    /**
     * Nesting page outcomes lets a when branch match PageEvent as a whole or each result alone.
     */
    sealed class PageEvent: ScheduleState() {
        init { logCreate() }

        object PageLoaded: PageEvent() {
            init { logCreate() }
        }
        object PageFailed: PageEvent() {
            init { logCreate() }
        }
    }


    object Retry: ScheduleState() {
        init { logCreate() }
    }

    data class DateUpdated(
        val dayListComponents: ArrayList<DayListComponent>
    ): ScheduleState() {
        init { logCreate() }
    }

    data class Message(val message: String): ScheduleState() {
        init { logCreate() }
    }

    data class PageUpdated(
        val position: Int
    ): ScheduleState() {
        init { logCreate() }
    }

    object Dismissed: ScheduleState() {
        init { logCreate() }
    }

    object Cancelled : ScheduleState() {
        init { logCreate() }
    }
}
