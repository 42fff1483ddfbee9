/*
 * Relays ReservationCancellation values through a LifecycleFlowRelay bound to the injected
 * lifecycle and coroutine scope. Its MutableSharedFlow uses default settings, with no replay and
 * no extra buffer, so an emitted value reaches only subscribers collecting at that moment.
 */
package schedule

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.reserve.ReservationCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import javax.inject.Inject

@RelayModule.GlobalSubscription
class ReserveViewModel @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleFlowRelay<ReservationCancellation>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    mutableSharedFlow = MutableSharedFlow()
) {
    init {
        Logger.logCreate()
    }
}
