package com.caldano.gritty.repository.models

import org.joda.time.LocalDate
import java.util.Calendar

/**
 * The seven days of one week of the schedule's day strip, day1 being the first day of the week.
 */
data class DaysOfWeek(
    val day1: DayWeek,
    val day2: DayWeek,
    val day3: DayWeek,
    val day4: DayWeek,
    val day5: DayWeek,
    val day6: DayWeek,
    val day7: DayWeek,
)

/**
 * The week holding this calendar's date, starting at the calendar's first day of week; the day on
 * the same date as selectedDay is marked selected. The calendar itself is left unchanged.
 */
fun Calendar.toDaysOfWeek(selectedDay: DayWeek): DaysOfWeek {
    val weekStart = (clone() as Calendar).apply {
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    }
    val selectedDate = LocalDate(selectedDay.date)
    val days = (0 until 7).map { offset ->
        val date = (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, offset) }.time
        DayWeek(date, LocalDate(date) == selectedDate)
    }
    return DaysOfWeek(days[0], days[1], days[2], days[3], days[4], days[5], days[6])
}
