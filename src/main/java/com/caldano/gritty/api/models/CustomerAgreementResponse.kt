/*
 * Carries a customer's id, email, name and pending agreement signatures, filled by Gson from the
 * snake_case keys named in each annotation.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class  CustomerAgreementResponse(
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("customer_email") val customerEmail: String,
    @SerializedName("customer_name") val customerName: String,
    @SerializedName("pending_signatures") val pendingSignatures: List<PendingAgreementSignatureResponse>
) {
    init {
        Logger.traceInit()
    }
}
