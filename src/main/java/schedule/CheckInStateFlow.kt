package schedule

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleRelay
import buffer.ConflatedBuffer
import kotlinx.coroutines.CoroutineScope

/**
 * Conflated, so a slow observer only ever sees the latest ScheduleItem.
 */
class CheckInStateFlow(
  lifecycle: Lifecycle,
  coroutineScope: CoroutineScope
) : LifecycleRelay<ScheduleItem>(
    lifecycle = lifecycle,
  coroutineScope = coroutineScope,
  buffer = ConflatedBuffer(),
  initialValue = ScheduleItem(status = 0, maxOccupancy = Int.MAX_VALUE)
) {
  init {
    Logger.traceInit()
  }
}
