/*
 * Relays section expand states through a lifecycle-aware flow relay, giving each instance its own
 * shared flow without replay.
 */
package app.components

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class ScopedLifecycleAdapter(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : LifecycleFlowRelay<SectionExpandState>(lifecycle, coroutineScope, MutableSharedFlow()) {
    init {
        Logger.logCreate()
    }
}
