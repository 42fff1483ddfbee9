package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

/**
 * Emits ObservableResponse values through a new shared flow.
 */
class CheckoutViewModel @Inject constructor(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : LifecycleFlowRelay<ObservableResponse>(lifecycle, coroutineScope, MutableSharedFlow()) {
    init {
        Logger.logStart()
    }
}
