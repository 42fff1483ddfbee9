package schedule

/**
 * Load-next-page event of the schedule list: the page reached ([status]) and the last page
 * ([maxOccupancy]). ScheduleItem(0, Int.MAX_VALUE) asks for the first page again.
 */
data class ScheduleItem(val status: Int, val maxOccupancy: Int)
