/*
 * Holds one class reservation's notification data as a read-only, serializable value. Equality,
 * hash and string form all cover the same nine properties.
 */
package app.valbenia

import app.tracing.Logger
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Serializable lets instances travel through Java serialization. Every property is a val, so an
 * instance's equality and hash stay fixed after construction.
 */
class ClassNotificationInfo constructor(
    val reservationId: Int,
    val description: String,
    val classStartDateTime: DateTime,
    val priority: Int,
    val status: String,
    val category: String,
    val geoCheckInEndDateTime: DateTime,
    val geoCheckInStartDateTime: DateTime,
    val location: String
): Serializable {
    init {
        Logger.logInit()
    }

    /**
     * Two instances are equal only when all nine properties match. The identity check returns
     * early when an instance is compared with itself, and null or any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassNotificationInfo) return false

        if (reservationId != other.reservationId) return false
        if (description != other.description) return false
        if (classStartDateTime != other.classStartDateTime) return false
        if (priority != other.priority) return false
        if (status != other.status) return false
        if (category != other.category) return false
        if (geoCheckInEndDateTime != other.geoCheckInEndDateTime) return false
        if (geoCheckInStartDateTime != other.geoCheckInStartDateTime) return false
        if (location != other.location) return false

        return true
    }

    /**
     * Combines the same nine properties as equals, in declaration order, with multiplier 31, so
     * equal instances hash alike. Int arithmetic wraps on overflow instead of failing.
     */
    override fun hashCode(): Int {
        var result = reservationId.hashCode()
        result =result * 31 + description.hashCode()
        result =result * 31 + classStartDateTime.hashCode()
        result =result * 31 + priority.hashCode()
        result =result * 31 + status.hashCode()
        result =result * 31 + category.hashCode()
        result =result * 31 + geoCheckInEndDateTime.hashCode()
        result =result * 31 + geoCheckInStartDateTime.hashCode()
        result =result * 31 + location.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClassNotificationInfo(reservationId=$reservationId, description=$description, classStartDateTime=$classStartDateTime, priority=$priority, status=$status, category=$category, geoCheckInEndDateTime=$geoCheckInEndDateTime, geoCheckInStartDateTime=$geoCheckInStartDateTime, location=$location)"
    }
}
