package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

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
