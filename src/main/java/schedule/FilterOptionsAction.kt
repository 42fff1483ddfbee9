/*
 * Closed set of actions passed to FilterOptionsStateMachine.handleAction: Init carries the filter,
 * its options and the filter group, while CloseOptions and Dismiss carry no data.
 */
package schedule

import com.caldano.gritty.repository.models.ScheduleFilterOptions
import app.tracing.Logger

/**
 * Each subclass runs this base init before its own, so creating one logs twice.
 */
sealed class FilterOptionsAction {
    init {
        Logger.logCreate()
    }

    object CloseOptions : FilterOptionsAction() {
        init {
            Logger.logCreate()
        }
    }

    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions,
        val filterType: ScheduleFilterGroup,
    ) : FilterOptionsAction() {
        init {
            Logger.logCreate()
        }
    }

    object Dismiss : FilterOptionsAction() {
        init {
            Logger.logCreate()
        }
    }
}
