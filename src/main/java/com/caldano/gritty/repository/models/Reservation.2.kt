/*
 * Two extension functions on Reservation. The first builds a one-line text summary from two flags:
 * whether the reservation is on the waitlist and whether it is booked for the current user. It
 * pulls its localized labels from the application context's resources. The second decides whether
 * the class has finished by adding the class type's duration in minutes to the class start time
 * and comparing the result with the current clock.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import java.util.concurrent.TimeUnit

fun Reservation.getReservationInfo(): String {
    Logger.instance.logEnter()
    val context = GrittyApplication.appContext
    val onWaitList = context.resources.getString(R.string.on_the_waitlist)

    // The two flags are paired so that each true/false combination selects one display format
    // below.
    return when (Pair(isWaitlistReservation, isBookedForMe)) {
        /**
         * If we booked for me + waitlist
         * then return: booked by: <booker> / #2
         */
        Pair(true, true) -> {
            Logger.instance.logTrace { "reservation isWaitlistReservation to isBookedForMe" }
            val bookedBy = context.resources.getString(R.string.booked_by)

            // This is empty when the current user made the booking, so the "booked by" label only
            // appears when someone else booked for them.
            val bookedByBookedFor = if (!isBookedByMe) {
                "$bookedBy: ${this.bookedBy}"
            } else {
                ""
            }
            // A position of 2.0 becomes "#2 " followed by the waitlist label; toInt truncates any
            // fraction, and a null position yields an empty string.
            val waitListPosition = waitlistPosition?.let { "#${it.toInt()} $onWaitList" } ?: ""

            // The " / " separator is used only when both parts are present. For example, a booking
            // made by me at position 3 gives just the waitlist part.
            return if (bookedByBookedFor.isNotBlank() && waitListPosition.isNotBlank()) {
                bookedByBookedFor + " / " + waitListPosition
            } else {
                bookedByBookedFor + waitListPosition
            }
        }

        /**
         * If we book for other's + waitlist
         * then return: <guest email> / #2
         */
        Pair(true, false) -> {
            Logger.instance.logTrace { "reservation isWaitlistReservation to not isBookedForMe" }

            val waitListPosition = waitlistPosition?.let { "#${it.toInt()} $onWaitList" } ?: ""
            val guestEmail = this.guestEmail

            // If the guest email is null or blank, only the position is shown. With no position, a
            // null email falls back to "-", but a non-null blank email is returned unchanged.
            if (waitListPosition.isNotBlank()) {
                if (guestEmail.isNullOrBlank()) waitListPosition else guestEmail + " / " + waitListPosition
            } else {
                guestEmail ?: "-"
            }
        }

        /**
         * If not in waitlist but booked by
         * then return: booked by: <booker>
         */
        Pair(false, true) -> {
            Logger.instance.logTrace { "reservation not isWaitlistReservation to isBookedForMe" }
            // A booking made by me and for me has nothing to add, so the result is an empty
            // string.
            if (!isBookedByMe) {
                val bookedBy = context.resources.getString(R.string.booked_by)
                "$bookedBy: ${this.bookedBy}"
            } else {
                ""
            }
        }

        /**
         * If not in waitlist but booking for another
         * then return: <guest email>
         */
        Pair(false, false) -> {
            Logger.instance.logTrace { "reservation not isWaitlistReservation to not isBookedForMe" }
            guestEmail ?: "-"
        }

        else -> {
            Logger.instance.logTrace { "reservationInfo=" }
            ""
        }
    }
}

fun Reservation.isClassEnded(): Boolean {
    Logger.instance.logEnter()
    // A missing start time counts as "not ended".
    val classStartTime = scheduledClass.classEntity.startDateTime ?: return false
    // Duration is given in minutes
    val classDuration = scheduledClass.classType?.duration?.toString()
    // The duration is converted to text and then parsed as a whole number. Any value whose text
    // isn't a plain integer, such as "45.5" or null, skips this block and returns false.
    classDuration?.toLongOrNull()?.run {
        Logger.instance.logTrace { "classStartTime=$classStartTime, classDuration=$this" }
        // For example, a 60-minute duration adds 3,600,000 ms to the start time.
        val classEndTimeInMillis = classStartTime.plus(TimeUnit.MINUTES.toMillis(this))
        val currentTimeInMillis = System.currentTimeMillis()
        Logger.instance.logTrace { "currentTimeInMillis=$currentTimeInMillis, classEndTimeInMillis=${classEndTimeInMillis.millis}" }
        // The comparison is strict, so at the exact end instant the class is not yet treated as
        // ended.
        return currentTimeInMillis > classEndTimeInMillis.millis
    }
    return false
}
