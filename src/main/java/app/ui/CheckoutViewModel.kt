/*
 * Relays ObservableResponse values through a LifecycleFlowRelay bound to the injected lifecycle
 * and scope. It is backed by a new MutableSharedFlow with no replay and no extra buffer.
 */
package app.ui

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

@RelayModule.GlobalSubscription
class CheckoutViewModel @Inject constructor(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : LifecycleFlowRelay<ObservableResponse>(lifecycle, coroutineScope, MutableSharedFlow()) {
    init {
        Logger.logStart()
    }
}
