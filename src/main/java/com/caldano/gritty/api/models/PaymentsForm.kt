/*
 * Wraps a list of PaymentForm entries under the JSON key payments.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentsForm(@SerializedName("payments") val payments: List<PaymentForm>) {
    init {
        Logger.log()
    }
}
