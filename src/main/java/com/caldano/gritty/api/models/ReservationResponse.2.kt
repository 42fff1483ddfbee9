/*
 * Converts Gson-parsed reservation responses into repository Reservation models, either as a plain
 * list or wrapped as class history. toClassHistoryWithPagination passes to toReservationList,
 * which maps each result through toReservation in response order. toReservation builds the nested
 * ScheduledClass from the class session first, then converts the optional payment option and spot.
 * It replaces missing flags with false and missing strings with empty text.
 */
package com.caldano.gritty.api.models

import app.tabs.ThemeStore
import app.tracing.Logger
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.Spot

fun ReservationsResponse.toClassHistoryWithPagination(themePersistence: ThemeStore): PaginatedClassHistory {
    Logger.logInfo()

    val reservationList =
        toReservationList(
            themePersistence
        )
    return PaginatedClassHistory(
        classHistory = reservationList,
    )
}

fun ReservationResponse.toReservation(themePersistence: ThemeStore): Reservation {
    Logger.logInfo()

    // The class entity carries this reservation's id only when it is booked for the current user;
    // a null or false isBookedForMe leaves reservationId null.
    val classEntity: ClassEntity = classSession.toClassEntity(
        reservationId = if (isBookedForMe == true) id else null
    )

    val instructorList = classSession.instructors.map {
        it.toInstructor(themePersistence)
    }

    val location: Location? = classSession.location?.run { toLocation(regionResponse!!) }

    val classType: ClassType? = classSession.classType?.run { toClassType() }

    // A missing layout or a missing spot list gives an empty layoutSpots, so this field is never
    // null.
    val scheduledClass = ScheduledClass(
        classEntity = classEntity,
        instructors = instructorList,
        location = location,
        classType = classType,
        spotOptions = classSession.spotOptions,
        layoutSpots = classSession.layout?.spots?.map { spotResponse ->
            spotResponse.toSpot()
        } ?: emptyList(),
    )

    val paymentOption: PaymentOption? = paymentOption?.run { toPaymentOption() }
    val spot: Spot? = spot?.run { toSpot() }

    // isWaitlistReservation is computed from the raw reservationType before it is defaulted:
    // "waitlist" gives true, while null or any other value gives false.
    return Reservation(
        id = id,
        bookedBy = bookedBy ?: "",
        scheduledClass = scheduledClass,
        guestEmail = guestEmail,
        isBookedByMe = isBookedByMe ?: false,
        isBookedForMe = isBookedForMe ?: false,
        isUpcoming = isUpcoming ?: false,
        paymentOption = paymentOption,
        reservationType = reservationType ?: "",
        isWaitlistReservation = reservationType == "waitlist",
        spot = spot,
        status = status ?: "",
        waitlistPosition = waitlistPosition,
        liveStreamUrl = liveStreamUrl,
        liveStreamBookingWindow = liveStreamWindow,
        areAddonsAvailable = areAddOnsAvailable ?: false,
        isChangeSpotsEnabled = isChangeSpotsEnabled ?: false
    )
}

fun ReservationsResponse.toReservationList(
    themePersistence: ThemeStore
): List<Reservation> {
    Logger.logInfo()

    return results.map {
        Logger.logLazy { "map: ReservationResponse=$it" }
        it.toReservation(themePersistence)
    }
}
