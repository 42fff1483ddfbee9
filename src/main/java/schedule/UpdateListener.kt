/*
 * Callback that receives each ScheduleFilterUpdate through onUpdate.
 */
package schedule

interface UpdateListener {
    fun onUpdate(update: ScheduleFilterUpdate)
}
