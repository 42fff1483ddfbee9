/*
 * Gson-mapped result of a purchase agreement signature. It holds the signature id and an optional
 * URL, plus location, name, product name and signed flag. The signed time stays a nullable raw
 * string.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PurchaseSignatureResponse(
    @SerializedName("purchase_agreement_signature_id")
    val purchaseAgreementSignatureId: String,

    @SerializedName("purchase_agreement_signature_url")
    val purchaseAgreementSignatureUrl: String?,

    @SerializedName("fulfillment_location")
    val fulfillmentLocation: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("is_signed")
    val isSigned: Boolean,

    @SerializedName("signed_datetime")
    val signedDateTime: String?,

    @SerializedName("product_name")
    val productName: String
) {
    init {
        Logger.instance.logCreate()
    }
}
