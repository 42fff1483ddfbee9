/*
 * Declares the callback that delivers ScheduleViewEvent values to a listener.
 */
package schedule

interface ComponentsListener {
  fun onScheduleViewEvent(event: ScheduleViewEvent)
}
