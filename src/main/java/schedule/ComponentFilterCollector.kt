/*
 * Wraps a downstream collector: each page of schedule items is logged, then passed on only if one
 * more reservation still fits the capacity.
 */
package schedule

import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class ComponentFilterCollector(
  private val collector: FlowCollector<ScheduleItems>,
) : FlowCollector<ScheduleItems> {
  override suspend fun emit(value: ScheduleItems) {
    Logger.instance.log { FilterPageLog(scheduleItems = value)() }

    val nextCount = value.reservedCount.plus(1)
    // Example: reservedCount 9 and capacity 10 give 10 <= 10, so the page passes; reservedCount 10
    // gives 11 and the page is dropped.
    val reserveAllowed = nextCount <= value.capacity
    if (reserveAllowed) collector.emit(value)
  }
}
