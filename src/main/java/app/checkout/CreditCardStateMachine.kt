/*
 * Relays CreditCardState values through a LifecycleFlowRelay backed by a default
 * MutableSharedFlow, which has no replay and no extra buffer, so subscribers receive only values
 * emitted after they subscribe.
 */
package app.checkout

import app.di2.RelayModule
import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@RelayModule.GlobalSubscription
class CreditCardStateMachine @Inject constructor(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : LifecycleFlowRelay<CreditCardState>(lifecycle, coroutineScope, MutableSharedFlow()) {
    init {
        Logger.instance.logCreate()
    }
}
