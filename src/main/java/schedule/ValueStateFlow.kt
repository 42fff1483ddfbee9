/*
 * Injectable lifecycle relay of UpdatePage actions. It is built over a fresh ConflatedBuffer and
 * given UpdatePage(null) along with the injected lifecycle and scope.
 */
package schedule

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.core.ConflatedBuffer
import kotlinx.coroutines.CoroutineScope
import app.tracing.Logger
import app.ui.LifecycleRelay
import javax.inject.Inject

@RelayModule.GlobalSubscription
class ValueStateFlow @Inject constructor(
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
