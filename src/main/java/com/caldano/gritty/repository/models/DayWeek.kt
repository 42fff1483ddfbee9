package com.caldano.gritty.repository.models

import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One day cell of the schedule's week strip: the day of month ("5"), the short week day ("Mon"),
 * whether it is the selected day and whether it lies before today.
 */
data class DayWeek(
    val date: Date,
    val isSelected: Boolean,
) {
    val day: String = SimpleDateFormat("d", Locale.getDefault()).format(date)

    val weekDay: String = SimpleDateFormat("EEE", Locale.getDefault()).format(date)

    val beforePresent: Boolean = LocalDate(date).isBefore(LocalDate.now())
}
