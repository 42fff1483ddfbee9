/*
 * Turns a Reservation into an ordered list of display components, and decides which booking
 * window, if any, applies to its live stream. buildComponents always starts with a spacer and a
 * header title. It adds a subtitle only when the reservation info is not blank, and a spacer plus
 * a spot component only when the reservation has a spot with a non-blank id.
 * resolveLiveStreamState is separate from buildComponents. Both read only the Reservation passed
 * in and the injected Resources, so the builder keeps no state between calls.
 */
package schedule

import android.content.res.Resources
import app.components.BookingWindow
import app.components.SpotComponent
import app.components.SpotComponent.SpotComponentParts.SpotOwner
import app.components2.BackgroundColorId
import app.components2.InstructorItem
import app.adapter.Component2
import app.spacers.Padding
import app.tracing.Logger.logConstructor
import app.tracing.Logger.logDebug
import app.tracing.Logger.logMethod
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.getReservationInfo
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class ReservationComponentBuilder @Inject constructor(
    private val resources: Resources
) {
    init {
        logConstructor()
    }

    /**
     * Returns two to five components in display order: spacer, title, optional subtitle, then an
     * optional spacer and spot pair.
     */
    fun buildComponents(reservation: Reservation): List<Component2> {
        logMethod()

        val bandItems = mutableListOf<Component2>()

        // Two flags choose one of four headers. For example, a reservation not booked for me and
        // on the waitlist gets guest_waitlist_reservation, while one booked for me and not
        // waitlisted gets your_reservation.
        val reservationHeader = when (reservation.isBookedForMe) {
            true -> {
                when (reservation.isWaitlistReservation) {
                    true -> resources.getString(R.string.waitlist_reservation)
                    false -> resources.getString(R.string.your_reservation)
                }
            }
            false -> {
                when (reservation.isWaitlistReservation) {
                    true -> resources.getString(R.string.guest_waitlist_reservation)
                    false -> resources.getString(R.string.guest_reservation)
                }
            }
        }

        // Reservation Header Title
        bandItems += Padding(id = "Top Reservation Header Title Spacer", height = 16)
        bandItems += InstructorItem(
            id = "Reservation Info Title",
            content = reservationHeader,
            horizontalPadding = 16,
            backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
            textStyle = R.style.Header4
        )

        // Reservation Header Subtitle
        val reservationInfo = reservation.getReservationInfo()
        // The subtitle is left out when getReservationInfo returns empty or whitespace-only text,
        // so the list then holds just the spacer and title before any spot.
        if (reservationInfo.isNotBlank()) {
            bandItems += InstructorItem(
                id = "Reservation Info Subtitle",
                content = reservationInfo,
                horizontalPadding = 16,
                backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Subtitle2
            )
        }

        val spot = reservation.spot
        // A missing spot or one with a blank id adds nothing, and the spot's id is also used as
        // the component id.
        if (spot != null && spot.id.isNotBlank()) {
            bandItems += Padding(id = "Spot Space", height = 8)

            // The owner follows the same isBookedForMe split as the header: USER for the user's
            // own reservations and GUEST otherwise.
            val spotOwner = when (reservation.isBookedForMe) {
                true -> SpotOwner.USER
                false -> SpotOwner.GUEST
            }

            bandItems += SpotComponent(
                id = spot.id,
                spotName = spot.name,
                spotDescription = spot.description,
                spotLabel = resources.getString(R.string.spot),
                spotType = spotOwner,
                reservationStatus = reservation.status,
                reservationId = reservation.id,
                isChangeSpotsEnabled = reservation.isChangeSpotsEnabled,
                horizontalPadding = 16,
                enableViewMap = true,
                classId = reservation.scheduledClass.classEntity.id,
                spot = reservation.spot,
                isUpcoming = reservation.isUpcoming
            )
        }

        logDebug { "components=$bandItems" }

        return bandItems
    }

    fun resolveLiveStreamState(reservation: Reservation): BookingWindow? {
        logMethod()

        // A null class type or a null isLiveStream takes the same path as true, so only an
        // explicit false returns null straight away.
        return when (reservation.scheduledClass.classType?.isLiveStream) {
            true, null -> when {
                // Inside the window, a missing liveStreamUrl gives null instead of In. Callers
                // therefore get null both for classes that are not live and for live classes with
                // no URL.
                reservation.scheduledClass.classEntity.isInLiveStreamWindow -> {
                    val liveStreamUrl = reservation.liveStreamUrl
                    if (liveStreamUrl != null) {
                        BookingWindow.In(url = liveStreamUrl)
                    } else {
                        null
                    }
                }
                else ->
                    BookingWindow.Out(bookingWindowMins = reservation.liveStreamBookingWindow)
            }
            false -> null
        }
    }
}
