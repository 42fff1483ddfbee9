/*
 * Models each possible outcome of a geo-location check-in as one case of a sealed hierarchy, so a
 * `when` over CheckInResult can cover every case without an else branch. Each case calls
 * Logger.logCreation() from its init block. For the data classes this happens on every
 * construction. For Dismissed and Cancelled it happens only once, when the object is first
 * accessed. Cases carry a reservation id plus whatever data their screen needs, such as
 * coordinates, a distance, a phone number or orders.
 */
package app.ui

import app.tracing.Logger
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass

/**
 * Sealed class representing events for geo-location check-in.
 */
sealed class CheckInResult {
    /**
     * isBookedWithinWindow defaults to false, so callers that omit it get an ordinary success.
     */
    data class Success(
        val reservationId : String,
        val reservationStatus: String,
        val isBookedWithinWindow :Boolean = false
    ) : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }

    /**
     * Singleton with no payload; equality is identity, so every reference is the same instance.
     */
    object Dismissed : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }

    object Cancelled : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }

    /**
     * Studio coordinates and distance are nullable and passed through unchecked; only
     * reservationId is required.
     */
    data class LocationRequestPermission(
        val studioLatitude: Double?,
        val studioLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String
    ) : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }

    data class LocationRequestDialog(
        val studioLatitude: Double?,
        val studioLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String
    ) : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }

    /**
     * Carries the user's location coordinates rather than the studio's, unlike the two request
     * cases above.
     */
    data class LocationAccessWarning(
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String,
    ) : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }

    /**
     * Same fields as LocationAccessWarning plus a non-null studioPhoneNumber.
     */
    data class LocationAccessWarningCallStudio(
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String,
        val studioPhoneNumber: String
    ) : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }

    /**
     * torraTro and suggestedAddons are var, so they can be reassigned after construction, and
     * equals/hashCode use their current values.
     */
    data class SuccessWithinBookingWindow(
        val reservationId : String,
        val reservationStatus: String,
        val reservation: Reservation,
        var torraTro: List<Order>,
        var suggestedAddons: List<ProductSection>
    ) : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }

    /**
     * scheduledClass may be null when only the reservation id is known.
     */
    data class AttemptCheckIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : CheckInResult() {
        init {
            Logger.logCreation()
        }
    }
}
