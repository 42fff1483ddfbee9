/*
 * Exposes a Boolean relay tied to a Lifecycle and a coroutine scope, backed by a shared flow with
 * replay 1 so each new collector first receives the latest value.
 */
package schedule

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import app.di2.RelayModule
import javax.inject.Inject

@RelayModule.GlobalSubscription
class BooleanStateFlow @Inject constructor(
  coroutineScope: CoroutineScope,
  lifecycle: Lifecycle
) : LifecycleFlowRelay<Boolean>(
  lifecycle = lifecycle,
  coroutineScope = coroutineScope,
  mutableSharedFlow = MutableSharedFlow(replay = 1)
) {
  init {
    Logger.traceInit()
  }
}
