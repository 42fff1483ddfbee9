package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import schedule.SelectedLocations
import javax.inject.Inject

class ItemRelay @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleFlowRelay<SelectedLocations>(
    lifecycle,
    coroutineScope,
    MutableSharedFlow()
) {
    init {
        Logger.DefaultLogger.logCreated()
    }
}
