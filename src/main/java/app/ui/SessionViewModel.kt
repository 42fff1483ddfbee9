package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits GeoCheckInEvent values through a new shared flow.
 */
class SessionViewModel(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : FilterOptionsState<GeoCheckInEvent>(lifecycle, coroutineScope, MutableSharedFlow<GeoCheckInEvent>()) {
    init {
        Logger.logStart()
    }
}
