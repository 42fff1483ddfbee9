/*
 * Per-field validation messages returned for a rejected reservation form. Each JSON key maps to a
 * nullable list of strings and uses the same name as the matching ReserveForm field.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ReserveFormErrors(
    override val non_field_errors: List<String>? = null,
    @SerializedName("reservation_type")
    val reservationTypeErrors: List<String>? = null,
    @SerializedName("class_session")
    val classSessionErrors: List<String>? = null,
    @SerializedName("is_booked_for_me")
    val isBookedForMeErrors: List<String>? = null,
    @SerializedName("guest_email")
    val guestEmailErrors: List<String>? = null,
    @SerializedName("payment_option")
    val paymentOptionErrors: List<String>? = null,
    @SerializedName("spot")
    val spotFormErrors: List<String>? = null
) : FormErrors {
    init { Logger.logVerbose() }
}
