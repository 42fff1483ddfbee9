package app.ui

import androidx.lifecycle.Lifecycle
import app.di2.RelayModule
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

/** One per screen graph: its check-in rows and dialogs show and hide the wheel its state machine drives. */
@RelayModule.GlobalSubscription
class VisibilityRelay @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : LifecycleFlowRelay<VisibilityState>(
    lifecycle,
    coroutineScope,
    MutableSharedFlow()
) {
    init {
        Logger.DefaultLogger.logVisit()
    }
}
