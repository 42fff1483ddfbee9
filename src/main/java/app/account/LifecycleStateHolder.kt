/*
 * Relays BooleanToggle values through a new MutableSharedFlow tied to the injected Lifecycle and
 * CoroutineScope by LifecycleFlowRelay. With default arguments the shared flow replays nothing, so
 * a subscriber that joins late does not see earlier toggles.
 */
package app.account

import app.di2.RelayModule
import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@RelayModule.GlobalSubscription
class LifecycleStateHolder @Inject constructor(coroutineScope: CoroutineScope, lifecycle: Lifecycle) :
    LifecycleFlowRelay<BooleanToggle>(
        lifecycle = lifecycle,
        coroutineScope = coroutineScope,
        mutableSharedFlow = MutableSharedFlow()
    ) {
    init {
        Logger.logInit()
    }
}
