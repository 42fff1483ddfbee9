/*
 * Payment status reply: a required PaymentStatus, plus an order and an error that may each be
 * null.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentStatusResponse(
        @SerializedName("status") val status: PaymentStatus,
        @SerializedName("order") val order: String?,
        @SerializedName("error") val error: String?) {
    init {
        Logger.log()
    }
}
