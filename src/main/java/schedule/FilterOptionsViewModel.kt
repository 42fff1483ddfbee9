/*
 * Relays ScheduleFilter values through a LifecycleRelay bound to the injected lifecycle and
 * coroutine scope, using a ConflatedBuffer as channel and a default ScheduleFilter as
 * duplicateAllowanceClass.
 */
package schedule

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import app.core.ConflatedBuffer
import app.tracing.Logger
import app.ui.LifecycleRelay
import app.di2.RelayModule
import javax.inject.Inject

@RelayModule.GlobalSubscription
class FilterOptionsViewModel @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleRelay<ScheduleFilter>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    channel = ConflatedBuffer(),
    duplicateAllowanceClass = ScheduleFilter()
) {
    init {
        Logger.logCreate()
    }
}
