package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits ObservableResponse values through a new shared flow.
 */
class CheckoutViewModel (coroutineScope: CoroutineScope, lifecycle: Lifecycle) : FilterOptionsState<ObservableResponse>(lifecycle, coroutineScope, MutableSharedFlow()) {
    init {
        Logger.logStart()
    }
}
