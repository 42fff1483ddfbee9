/*
 * Provides a LifecycleFlowRelay for LocationEvent values backed by a shared flow with a replay of
 * one, so a late collector still gets the latest event; LocationEvent.Empty is also passed.
 */
package ui.locationselect

import androidx.lifecycle.Lifecycle
import app.tracing.Logger.logInit
import app.ui.LifecycleFlowRelay
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class EventFlowPresenter @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleFlowRelay<LocationEvent>(
    lifecycle,
    coroutineScope,
    MutableSharedFlow(replay = 1),
    LocationEvent.Empty
) {
    init {
        logInit()
    }
}
