package schedule

import androidx.lifecycle.Lifecycle
import buffer.ConflatedBuffer
import kotlinx.coroutines.CoroutineScope
import app.tracing.Logger
import app.ui.LifecycleRelay

/**
 * Keeps only the latest UpdatePage, starting from an UpdatePage with a null value.
 */
class ValueStateFlow(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleRelay<ScheduleAction.UpdatePage>(
    lifecycle,
    coroutineScope,
    ConflatedBuffer(),
    ScheduleAction.UpdatePage(null)
) {
    init {
        Logger.logInit()
    }
}
