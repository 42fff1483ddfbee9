package app.components

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class SectionEventHandler(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    LifecycleFlowRelay<SectionEvent>(lifecycle, coroutineScope, MutableSharedFlow(), SectionEvent.Idle) {
    init {
        Logger.instance.logTrace()
    }
}
