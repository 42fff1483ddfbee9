/*
 * Relays PanelState values through a new MutableSharedFlow tied to the given lifecycle and
 * coroutine scope; the constructor only logs creation.
 */
package app.components

import app.tracing.Logger
import androidx.lifecycle.Lifecycle
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class ComponentFlowHolder(coroutineScope: CoroutineScope,
                           lifecycle: Lifecycle) :
  LifecycleFlowRelay<PanelState>(
    lifecycle,
    coroutineScope,
    MutableSharedFlow()) {
  init {
    Logger.logCreate()
  }
}
