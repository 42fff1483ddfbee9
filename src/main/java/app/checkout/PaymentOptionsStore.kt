package app.checkout

import app.di2.RelayModule
import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Relays CardAction values through a lifecycle-bound shared flow with no replay, so a collector
 * receives only the actions emitted after it subscribes.
 */
@RelayModule.GlobalSubscription
class PaymentOptionsStore @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleFlowRelay<CardAction>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    mutableSharedFlow = MutableSharedFlow()
) {
    init {
        Logger.logInit()
    }
}
