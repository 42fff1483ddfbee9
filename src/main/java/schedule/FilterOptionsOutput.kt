/*
 * Closed set of results for the filter options flow: Init carries a filter and its options,
 * without the filter group that FilterOptionsAction.Init has, while Cancelled, Confirmed and
 * Dismissed carry no data; each creation is logged.
 */
package schedule

import com.caldano.gritty.repository.models.ScheduleFilterOptions
import app.tracing.Logger

sealed class FilterOptionsOutput {
    init {
        Logger.logCreate()
    }

    object Cancelled : FilterOptionsOutput() {
        init {
            Logger.logCreate()
        }
    }

    object Confirmed : FilterOptionsOutput() {
        init {
            Logger.logCreate()
        }
    }

    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions,
    ) : FilterOptionsOutput() {
        init {
            Logger.logCreate()
        }
    }

    object Dismissed : FilterOptionsOutput() {
        init {
            Logger.logCreate()
        }
    }
}
