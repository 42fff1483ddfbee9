/*
 * Holds payment form validation errors read by Gson: a list of payment-type messages and a nested
 * payment-method error object.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentFormErrors(
    @SerializedName("payment_method_type")
    val paymentTypeErrors: List<String> = emptyList(),
    @SerializedName("payment_method") val paymentMethodErrors: PaymentMethodFormErrors
) {
    init {
        Logger.logDebug()
    }
}
