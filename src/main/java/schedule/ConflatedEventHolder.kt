/*
 * Relays ScheduleFilterGroup events through a LifecycleFlowRelay bound to the injected Lifecycle
 * and CoroutineScope.
 */
package schedule

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.tracing.Logger.logCreate
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

/**
 * A default MutableSharedFlow keeps no replay, so subscribers only see later events.
 */
@RelayModule.GlobalSubscription
class ConflatedEventHolder @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
): LifecycleFlowRelay<ScheduleFilterGroup>(lifecycle, coroutineScope, MutableSharedFlow<ScheduleFilterGroup>()) {
    init { logCreate() }
}
