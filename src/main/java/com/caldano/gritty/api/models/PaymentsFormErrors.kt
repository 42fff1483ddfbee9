/*
 * Field errors for a payments form, implementing FormErrors; both lists default to empty when they
 * are not given.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentsFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName("payments") val paymentErrors: List<PaymentFormErrors> = emptyList(),
) : FormErrors {
    init {
        Logger.log()
    }
}
