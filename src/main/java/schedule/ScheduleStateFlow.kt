/*
 * Specializes LifecycleFlowRelay for ClassReservationEvent and is built by injection from a
 * lifecycle and scope. Each instance is backed by its own MutableSharedFlow with default settings,
 * which means no replay.
 */
package schedule

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.tracing.Logger.logConstructor
import app.ui.LifecycleFlowRelay
import com.caldano.gritty.ui.reserve.ClassReservationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

@RelayModule.GlobalSubscription
class ScheduleStateFlow @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleFlowRelay<ClassReservationEvent>(lifecycle, coroutineScope, MutableSharedFlow()) {
    init {
        logConstructor()
    }
}
