package stripe

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Same shape as StatusPresenter, carrying SetupIntentState through its own replay-free shared
 * flow.
 */
class SetupPresenter(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : LifecycleFlowRelay<SetupIntentState>(
    lifecycle = lifecycle,
    coroutineContext = coroutineScope,
    flow = MutableSharedFlow<SetupIntentState>()
) {
    init {
        Logger.logCreation()
    }
}
