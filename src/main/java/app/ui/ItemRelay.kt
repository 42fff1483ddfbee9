package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import schedule.SelectedLocations

internal class ItemRelay(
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
