/*
 * Builds ClassNotificationInfo either by copying a stored notification entity or by composing a
 * localized description from a reservation. For a reservation, a missing instructor, start time or
 * location falls back to a placeholder string, and the description uses a standby, cutoff or
 * standard template. An exception during construction yields null.
 */
package app.valbenia

import android.content.res.Resources
import app.core.localizedShortTime
import app.notification.ClassNotificationEntity
import app.tracing.Logger
import com.caldano.gritty.repository.models.Reservation
import com.caldano.homelifestyleclub.R
import org.joda.time.DateTime

fun fromNotification(notification: ClassNotificationEntity): ClassNotificationInfo {
    Logger.logEntry()

    // Arguments follow constructor order, where the check-in end comes before the check-in start;
    // geodatetime fills classStartDateTime.
    return ClassNotificationInfo(
        notification.reservationId,
        notification.description,
        DateTime(notification.geodatetime),
        notification.priority,
        notification.status,
        notification.category,
        DateTime(notification.geoCheckInEndMillis),
        DateTime(notification.geoCheckInStartMillis),
        notification.location)
}

fun fromReservation(resources: Resources, reservation: Reservation): ClassNotificationInfo? {
    Logger.logEntry()

    // Only the first listed instructor is named; an empty list uses the tbd string.
    val instructor = if (reservation.scheduledClass.instructors.size > 0) {
        reservation.scheduledClass.instructors[0].name
    } else {
        resources.getString(R.string.tbd)
    }

    val startTime: String =
        reservation.scheduledClass.classEntity.startTime?.localizedShortTime() ?: resources.getString(
            R.string.upcoming_time
        )

    val connectLocationName =
        reservation.scheduledClass.location?.name ?: resources.getString(R.string.the_studio)

    val description =
        if (reservation.reservationType == "standby") {
            resources.getString(
                R.string.your_standby_class,
                instructor,
                startTime,
                connectLocationName
            )
        } else {
            try {
                val startMillis: Long = reservation.scheduledClass.classEntity.startDateTime?.millis ?: 0L
                val cutoffMillis: Long =
                    reservation.scheduledClass.classEntity.geoCheckInEndDateTime?.millis ?: 0L
                // Start 10:00 and cutoff 9:45 differ by 900000 ms, which is 15 minutes; the
                // division truncates toward zero.
                val minutesToCutoff: Long = (startMillis - cutoffMillis) / 1000 / 60
                // A missing time defaults to 0, and a cutoff at or after the start gives a
                // difference of zero or less; in either case the plain standard template is used.
                if (startMillis > 0 && cutoffMillis > 0 && minutesToCutoff > 0) {
                    resources.getString(
                        R.string.your_standard_class_cutoff,
                        instructor,
                        startTime,
                        connectLocationName,
                        minutesToCutoff.toString()
                    )
                } else {
                    resources.getString(
                        R.string.your_standard_class,
                        instructor,
                        startTime,
                        connectLocationName
                    )
                }
            } catch (e: Exception) {
                // Any failure in the cutoff path falls back to the standard template, so the
                // description is always set.
                Logger.logWarn { "ex=$e" }
                resources.getString(
                    R.string.your_standard_class,
                    instructor,
                    startTime,
                    connectLocationName
                )
            }
        }

    return try {
        // Priority is 2 for waitlist reservations and 1 otherwise. Missing dates become the epoch
        // through the 0L fallback, and reservationType is stored as the category.
        ClassNotificationInfo(
            reservation.id.toInt(),
            description,
            DateTime(reservation.scheduledClass.classEntity.startDateTime?.millis ?: 0L),
            if (reservation.isWaitlistReservation) 2 else 1,
            reservation.status,
            reservation.reservationType,
            DateTime(reservation.scheduledClass.classEntity.geoCheckInEndDateTime?.millis ?: 0L),
            DateTime(reservation.scheduledClass.classEntity.geoCheckInStartDateTime?.millis ?: 0L),
            connectLocationName
        ).also {
            Logger.logInfo { "notify classNotificationInfo=$it" }
        }
    } catch(e: Exception) {
        // Callers must handle null when conversion or construction throws.
        Logger.logWarn { "Trouble createing ClassNotificationInfo ex=$e" }
        null
    }
}
