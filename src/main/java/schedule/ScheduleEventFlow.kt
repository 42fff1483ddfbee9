/*
 * Specializes LifecycleRelay to carry DateSelected actions, passing the given lifecycle, scope and
 * buffer straight through; it only adds constructor logging.
 */
package schedule

import androidx.lifecycle.Lifecycle
import app.core.ConflatedBuffer
import app.tracing.Logger.logConstructor
import app.ui.LifecycleRelay
import kotlinx.coroutines.CoroutineScope

class ScheduleEventFlow(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: ConflatedBuffer<ScheduleAction.DateSelected>,
) : LifecycleRelay<ScheduleAction.DateSelected>(lifecycle, coroutineScope, channel) {
    init {
        logConstructor()
    }
}
