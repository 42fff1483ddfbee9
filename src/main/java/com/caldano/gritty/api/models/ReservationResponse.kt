/*
 * Describes one booking as parsed by Gson, mapping snake_case JSON keys to properties. Only id and
 * classSession are declared non-null; everything else may be missing from the payload.
 * Construction calls Logger.logInit, and the companion holds sort values for booking queries.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

/**
 * Booking information from the backend.
 *
 * @property id - backend ID
 * @property classSession - Class information attached to the booking.
 * @property guestEmail - Guest email.
 */
data class ReservationResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("booked_by")
    val bookedBy: String?,
    @SerializedName("class_session")
    val classSession: ClassResponse,
    @SerializedName("guest_email")
    val guestEmail: String?,
    @SerializedName("is_booked_by_me")
    val isBookedByMe: Boolean?,
    @SerializedName("is_booked_for_me")
    val isBookedForMe: Boolean?,
    @SerializedName("is_upcoming")
    val isUpcoming: Boolean?,
    @SerializedName("payment_option")
    val paymentOption: PaymentOptionResponse?,
    @SerializedName("reservation_type")
    val reservationType: String?,
    @SerializedName("spot")
    val spot: SpotResponse?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("waitlist_position")
    val waitlistPosition: Int?,
    @SerializedName("live_stream_url")
    val liveStreamUrl: String?,
    @SerializedName("live_stream_window")
    val liveStreamWindow: Int?,
    @SerializedName("are_add_ons_available")
    val areAddOnsAvailable: Boolean?,
    @SerializedName("is_change_spots_enabled")
    val isChangeSpotsEnabled: Boolean?
) {
    init {
        Logger.logInit()
    }

    companion object {
        /**
         * The leading minus gives descending order; this one sorts on start_datetime, while the
         * next two sort on class_start_datetime in ascending and descending order.
         */
        const val DESC_SORTING_QUERY_PARAM = "-start_datetime"
        const val ASC_CLASS_START_TIME_SORTING_QUERY_PARAM = "class_start_datetime"
        const val DESC_CLASS_START_TIME_SORTING_QUERY_PARAM = "-class_start_datetime"
    }
}
