/*
 * Sealed set of filter updates: a new title, a new component list, or the singleton Cleared.
 */
package schedule

import app.adapter.Component2
import app.tracing.Logger

sealed class ScheduleFilterUpdate {
    data class TitleUpdated(val title: String) : ScheduleFilterUpdate() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class ComponentsUpdated(val components: List<Component2>) : ScheduleFilterUpdate() {
        init {
            Logger.instance.logCreate()
        }
    }

    object Cleared : ScheduleFilterUpdate() {
        init {
            Logger.instance.logCreate()
        }
    }

    /**
     * This runs before each subclass init, so each update logs its creation twice.
     */
    init {
        Logger.instance.logCreate()
    }
}
