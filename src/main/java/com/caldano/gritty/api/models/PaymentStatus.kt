package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * State of a cart's Stripe payment as the payment service reports it.
 */
enum class PaymentStatus {
    @SerializedName("open")
    STATUS_OPEN,

    @SerializedName("submitted")
    STATUS_SUBMITTED,

    @SerializedName("failed")
    STATUS_FAILED,
}
