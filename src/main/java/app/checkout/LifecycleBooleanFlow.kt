package app.checkout

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A [LifecycleFlowRelay] of [Boolean] values backed by a [MutableSharedFlow] replaying one value,
 * starting at false.
 */
class LifecycleBooleanFlow(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    LifecycleFlowRelay<Boolean>(
        flow = MutableSharedFlow(replay = 1),
        lifecycle = lifecycle,
        coroutineScope = coroutineScope,
        initialValue = false
    ) {

    /**
     * Each construction logs a trace entry. Subscribers see false until the first value is
     * emitted.
     */
    init {
        Logger.trace()
    }
}
