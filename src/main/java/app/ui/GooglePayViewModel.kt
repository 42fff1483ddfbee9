package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits GooglePayAction values through a new shared flow.
 */
class GooglePayViewModel(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : FilterOptionsState<GooglePayAction>(lifecycle, coroutineScope, MutableSharedFlow<GooglePayAction>()) {
    init {
        Logger.logStart()
    }

}
