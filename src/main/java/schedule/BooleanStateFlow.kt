package schedule

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Replays the last Boolean to each new collector, so a late subscriber still sees the current
 * state.
 */
class BooleanStateFlow(
  coroutineScope: CoroutineScope,
  lifecycle: Lifecycle
) : LifecycleFlowRelay<Boolean>(
  lifecycle = lifecycle,
  coroutineScope = coroutineScope,
  buffer = MutableSharedFlow(replay = 1)
) {
  init {
    Logger.traceInit()
  }
}
