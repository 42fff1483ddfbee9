package app.core

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/*
 * Date and time text for the screens, in the device's locale and time zone unless a zone is given.
 * Dates and times from the API come as ISO-8601 text: a date "2024-03-05", a time "18:30:00" and a
 * date-time "2024-03-05T18:30:00-05:00".
 */

/** A time of day such as "18:30:00" as the locale's short time, e.g. "6:30 PM". */
fun String.localizedShortTime(): String = DateTimeFormat.shortTime().print(LocalTime.parse(this))

/** A date such as "2024-03-05" as the locale's full date, e.g. "Tuesday, March 5, 2024". */
fun String.localizedFullDate(): String = DateTimeFormat.fullDate().print(LocalDate.parse(this))

/** The locale's full date, formatted as [localizedFullDate] formats a date, so the two compare equal for one day. */
fun DateTime.formatFullDate(): String = DateTimeFormat.fullDate().print(this)

/** An ISO date or date-time as the locale's medium date, e.g. "Mar 5, 2024"; empty for null. */
fun String?.localizedMediumDate(): String = this?.let { DateTimeFormat.mediumDate().print(DateTime.parse(it)) } ?: ""

/** The locale's medium date, e.g. "Mar 5, 2024". */
fun DateTime.formatMediumDate(): String = DateTimeFormat.mediumDate().print(this)

/** The locale's short date, e.g. "3/5/24". */
fun DateTime.formatShortDate(): String = DateTimeFormat.shortDate().print(this)

/** Month and day, e.g. "Mar 5". */
fun DateTime.formatMonthAndDay(): String = DateTimeFormat.forPattern("MMM d").print(this)

/** The locale's short time, e.g. "6:30 PM". */
fun DateTime.formatTimeOfDay(): String = DateTimeFormat.shortTime().print(this)

/** Week day, month and day, e.g. "Tue, Mar 5". */
fun formatDayAndMonth(dateTime: DateTime): String = DateTimeFormat.forPattern("EEE, MMM d").print(dateTime)

/** The date in the locale's date format of the given [style]. */
fun formatDate(dateTime: DateTime, style: DateStyle): String {
    val styleText = when (style) {
        DateStyle.SHORT -> "S-"
        DateStyle.MEDIUM -> "M-"
        DateStyle.LONG -> "L-"
        DateStyle.FULL -> "F-"
    }
    return DateTimeFormat.forStyle(styleText).print(dateTime)
}

/** The locale's medium date in the zone [timeZone], an id or a short name such as "CST"; blank means the device's zone. */
fun DateTime.formatInTimeZone(timeZone: String): String {
    val zone = if (timeZone.isBlank()) DateTimeZone.getDefault() else DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone))
    return DateTimeFormat.mediumDate().withZone(zone).print(this)
}

/** The locale's full date of [date] in [timeZone]. */
fun formatInTimeZoneDate(date: Date, timeZone: TimeZone): String =
    DateTimeFormat.fullDate().withZone(DateTimeZone.forTimeZone(timeZone)).print(date.time)

/** The date part as ISO text, e.g. "2024-03-05". */
fun DateTime.toIsoDateString(): String = ISODateTimeFormat.date().print(this)

/** ISO date-time text with milliseconds and offset, e.g. "2024-03-05T18:30:00.000-05:00". */
fun DateTime.toIsoDateTimeString(): String = ISODateTimeFormat.dateTime().print(this)

/** Parses ISO date or date-time text into the device's zone. */
fun String.parseDateTime(): DateTime = DateTime.parse(this)

/** Parses ISO date-time text keeping the offset it carries. */
fun String.parseIsoDateTime(): DateTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(this)

/** Parses ISO date or date-time text, such as a birth date "1990-05-01", into the device's zone. */
fun String.parseDateTime2(): DateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(this)

/** Re-formats a date read with [pattern] as the locale's short date. */
fun String.reformatToShortDate(pattern: String): String =
    DateTimeFormat.shortDate().print(DateTimeFormat.forPattern(pattern).parseDateTime(this))

/** Whole years from [start] to [end]. */
fun yearsBetween(start: DateTime, end: DateTime): Int = Years.yearsBetween(start, end).years

/** True when both dates fall on the same calendar day in the device's zone. */
fun Date.isSameDay(other: Date): Boolean {
    val first = Calendar.getInstance().apply { time = this@isSameDay }
    val second = Calendar.getInstance().apply { time = other }
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}

/** True from [start] up to, but not including, [end]. */
fun DateTime.isWithinInterval(start: DateTime, end: DateTime): Boolean = !isBefore(start) && isBefore(end)

/** True when [timeMillis] lies within the last 7 days. */
fun isWithinLast7Days(timeMillis: Long): Boolean =
    System.currentTimeMillis() - timeMillis < TimeUnit.DAYS.toMillis(7)

/** True when [timeMillis] lies within the last 30 days. */
fun isWithinLast30Days(timeMillis: Long): Boolean =
    System.currentTimeMillis() - timeMillis < TimeUnit.DAYS.toMillis(30)

/** This date moved by [days] calendar days. */
fun Date.plusDays(days: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.DATE, days)
    return calendar.time
}

/** A copy of this calendar moved by [days] days; this calendar is left as it is. */
fun Calendar.advanceDays(days: Int): Calendar {
    val calendar = clone() as Calendar
    calendar.add(Calendar.DATE, days)
    return calendar
}

/** Days from this calendar's day to the next Monday, 0 on a Monday; e.g. 3 on a Friday. */
fun Calendar.daysUntilMonday(): Int = (Calendar.MONDAY - get(Calendar.DAY_OF_WEEK) + 7) % 7
