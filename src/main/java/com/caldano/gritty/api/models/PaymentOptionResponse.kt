/*
 * Gson model of one payment option: only id is declared non-null, while name, description fields,
 * error message and the credit or membership payment may be null. toPaymentOption maps it field by
 * field into the repository model.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentOptionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("description_status") val description_status: String?,
    @SerializedName("description_date") val description_date: String?,
    @SerializedName("error_message") val errorMessage: String?,
    @SerializedName("credit_payment") val creditPayment: CreditResponse?,
    @SerializedName("membership_payment") val membershipPayment: MembershipResponse?,
) {
    init {
        Logger.logDebug()
    }
}
