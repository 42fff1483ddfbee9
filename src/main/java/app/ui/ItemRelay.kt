package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import schedule.SelectedLocations
import app.di2.RelayModule
import javax.inject.Inject

@RelayModule.GlobalSubscription
class ItemRelay @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleFlowRelay<SelectedLocations>(
    lifecycle,
    coroutineScope,
    // The last selection is replayed: the home location is sent just before the flow is collected.
    MutableSharedFlow(replay = 1)
) {
    init {
        Logger.DefaultLogger.logCreated()
    }
}
