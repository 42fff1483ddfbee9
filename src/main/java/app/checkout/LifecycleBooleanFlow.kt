package app.checkout

import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A [LifecycleFlowRelay] of [Boolean] values backed by a [MutableSharedFlow] replaying one value,
 * starting at false.
 */
class LifecycleBooleanFlow @Inject constructor(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    LifecycleFlowRelay<Boolean>(
        mutableSharedFlow = MutableSharedFlow(replay = 1),
        lifecycle = lifecycle,
        coroutineScope = coroutineScope,
        allowedDuplicateType = false
    ) {

    /**
     * Each construction logs a trace entry. Subscribers see false until the first value is
     * emitted.
     */
    init {
        Logger.trace()
    }
}
