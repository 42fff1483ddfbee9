/*
 * Relays PerformanceTrackingToggleState values through LifecycleFlowRelay, tied to the given
 * lifecycle and scope.
 */
package app.components

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class ScopedFlowHolder(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleFlowRelay<PerformanceTrackingToggleState>(lifecycle, coroutineScope, MutableSharedFlow()) {
    init {
        Logger.traceInit()
    }
}
