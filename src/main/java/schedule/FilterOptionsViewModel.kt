package schedule

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import rj.q_2
import app.tracing.Logger
import app.ui.LifecycleRelay

/**
 * Holds the current schedule filter, starting from a default ScheduleFilter before any update
 * arrives.
 */
class FilterOptionsViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleRelay<ScheduleFilter>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    buffer = q_2(),
    initialValue = ScheduleFilter()
) {
    init {
        Logger.logCreate()
    }
}
