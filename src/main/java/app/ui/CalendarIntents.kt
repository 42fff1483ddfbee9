/*
 * Turns a reservation calendar item into an ACTION_INSERT intent aimed at the calendar provider's
 * events URI. It copies the title, description, location and the start and end times, in epoch
 * milliseconds, into the standard CalendarContract extras, and logs the item first. The intent is
 * only built here; the caller has to launch it.
 */
package app.ui

import android.content.Intent
import android.provider.CalendarContract

import app.tracing.Logger
import com.caldano.gritty.repository.models.ReservationCalendarItem

fun ReservationCalendarItem.createCalendarIntent(): Intent =
    run {
        Logger.logMessage {
            "launchCalendarIntentWithReservationItemCalendar(reservation -> $this)"
        }
        Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, this.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, this.description)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, this.startTimeMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, this.endTimeMillis)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, this.location)
    }
