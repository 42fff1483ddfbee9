/*
 * Request body Gson serializes when reserving a class session, using snake_case keys. Guest email
 * and payment option may be null, and the spot form is null when omitted.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ReserveForm(
    @SerializedName("reservation_type")
    val reservationType: ReservationType,
    @SerializedName("class_session")
    val classSession: ClassSessionBody,
    @SerializedName("is_booked_for_me")
    val isBookedForMe: Boolean,
    @SerializedName("guest_email")
    val guestEmail: String?,
    @SerializedName("payment_option")
    val paymentOption: PaymentOptionBody?,
    @SerializedName("spot")
    val spotForm: SpotForm? = null
) {
    init { Logger.logVerbose() }
}
