package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger.logCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Relay of LoadPhase that starts at INITIALIZING; the replay of 1 gives late collectors the latest
 * phase.
 */
class ComponentsStateHolder(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleFlowRelay<LoadPhase>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    mutableFlow = MutableSharedFlow(1),
    initialValue = LoadPhase.INITIALIZING,
) {
    init {
        logCreate()
    }
}
