/*
 * Relays ScheduleItem values tied to a Lifecycle and a coroutine scope through a ConflatedBuffer,
 * passing a ScheduleItem with status 0 and maxOccupancy Int.MAX_VALUE as the duplicate allowance
 * value.
 */
package schedule

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleRelay
import app.core.ConflatedBuffer
import kotlinx.coroutines.CoroutineScope
import app.di2.RelayModule
import javax.inject.Inject

@RelayModule.GlobalSubscription
class CheckInStateFlow @Inject constructor(
  lifecycle: Lifecycle,
  coroutineScope: CoroutineScope
) : LifecycleRelay<ScheduleItem>(
    lifecycle = lifecycle,
  coroutineScope = coroutineScope,
  channel = ConflatedBuffer(),
  duplicateAllowanceClass = ScheduleItem(status = 0, maxOccupancy = Int.MAX_VALUE)
) {
  init {
    Logger.traceInit()
  }
}
