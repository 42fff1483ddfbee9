/*
 * Receives each ScheduleState event through onEvent.
 */
package schedule

interface ScheduleEventListener {

    fun onEvent(event: ScheduleState)
}
