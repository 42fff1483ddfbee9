/*
 * Relays section events through a shared flow tied to the given lifecycle and coroutine scope,
 * with Idle passed as its initial value. It is marked for global subscription.
 */
package app.components

import app.di2.RelayModule
import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@RelayModule.GlobalSubscription
class SectionEventHandler @Inject constructor(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    LifecycleFlowRelay<SectionEvent>(lifecycle, coroutineScope, MutableSharedFlow(), SectionEvent.Idle) {
    init {
        Logger.instance.logTrace()
    }
}
