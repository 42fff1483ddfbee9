/*
 * Relays GooglePayAction values through a LifecycleFlowRelay bound to the injected lifecycle and
 * coroutine scope. It is backed by a new MutableSharedFlow with no replay and no buffer.
 */
package app.ui

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

@RelayModule.GlobalSubscription
class GooglePayViewModel @Inject constructor(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : LifecycleFlowRelay<GooglePayAction>(lifecycle, coroutineScope, MutableSharedFlow<GooglePayAction>()) {
    init {
        Logger.logStart()
    }

}
