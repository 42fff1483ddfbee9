/*
 * Every field except id is nullable, so entries with missing keys still produce an object.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

/**
 * Response returned from the api for PurchaseAgreement signatures.
 */
data class AsyncAgreementResponse(
    @SerializedName("id") val id: String,
    @SerializedName("agreement_id") val agreementId: String?,
    @SerializedName("broker_id") val brokerId: String?,
    @SerializedName("signature_pdf_url") val signaturePdfUrl: String?,
    @SerializedName("signed_datetime") val signedDatetime: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("is_signed") val isSigned: String?,
    @SerializedName("compiled_agreement_text") val compiledAgreementText: String?
) {
    init {
        Logger.traceCreation()
    }
}
