/*
 * Relays PaymentIntentState values through its own new MutableSharedFlow into a LifecycleFlowRelay
 * bound to the injected lifecycle and coroutine scope. With no replay, a state emitted while
 * nothing collects is not kept.
 */
package stripe

import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class StatusPresenter @Inject constructor(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : LifecycleFlowRelay<PaymentIntentState>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    mutableSharedFlow = MutableSharedFlow<PaymentIntentState>()
) {
    init {
        Logger.logCreation()
    }
}
