/*
 * Response model pairing the guest and user payment-option lists read from JSON; each construction
 * calls Logger.log() from init.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentOptionsResponse(
        @SerializedName("guest_payment_options") val guestPaymentOptions: List<PaymentOptionResponse>,
        @SerializedName("user_payment_options") val userPaymentOptions: List<PaymentOptionResponse>) {
    init {
        Logger.log()
    }
}
