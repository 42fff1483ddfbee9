/*
 * Wraps the single signature object returned under "purchase_agreement_signature";
 * toAsyncAgreement unwraps it into an AsyncAgreement.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class AsyncAgreementSignatureResponse(
        @SerializedName("purchase_agreement_signature")
        val purchaseAgreementSignature: AsyncAgreementResponse
) {
    init {
        Logger.traceCreation()
    }
}
