/*
 * Relays LoadPhase values as a lifecycle-bound flow. MutableSharedFlow(1) replays the latest phase
 * to each new collector. LoadPhase.INITIALIZING is the duplicate type passed to the relay.
 */
package app.ui

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.tracing.Logger.logCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

@RelayModule.GlobalSubscription
class ComponentsStateHolder @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleFlowRelay<LoadPhase>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    mutableSharedFlow = MutableSharedFlow(1),
    allowedDuplicateType = LoadPhase.INITIALIZING,
) {
    init {
        logCreate()
    }
}
