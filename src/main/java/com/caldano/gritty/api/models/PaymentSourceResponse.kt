/*
 * Models one payment source from the API: a required id, with an optional name, type, amount paid
 * and amount refunded.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentSourceResponse(
        @SerializedName("id") val id: String,
        @SerializedName("amount_paid") val amountPaid: String?,
        @SerializedName("amount_refunded") val amountRefunded: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("payment_type") val paymentType: String?) {
    init {
        Logger.log()
    }
}
