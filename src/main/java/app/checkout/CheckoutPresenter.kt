/*
 * Builds a relay of PaymentSelection values by handing the injected lifecycle, the scope and a new
 * replay-free MutableSharedFlow to LifecycleFlowRelay.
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
class CheckoutPresenter @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleFlowRelay<PaymentSelection>(lifecycle, coroutineScope, MutableSharedFlow()) {
    /**
     * Logs creation once per instance, after the superclass constructor has run.
     */
    init {
        Logger.instance.logCreate()
    }
}
