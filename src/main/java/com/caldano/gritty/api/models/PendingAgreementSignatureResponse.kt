/*
 * Describes a purchase agreement that still needs a signature for one cart line, linking its
 * location, product and agreement details, each given as a required string.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PendingAgreementSignatureResponse(
        @SerializedName("cart_line_id") val cartLineId: String,
        @SerializedName("location_id") val locationId: String,
        @SerializedName("location_name") val locationName: String,
        @SerializedName("product_id") val productId: String,
        @SerializedName("product_name") val productName: String,
        @SerializedName("purchase_agreement_id") val purchaseAgreementId: String,
        @SerializedName("purchase_agreement_name") val purchaseAgreementName: String,
        @SerializedName("purchase_agreement_requirement_id") val purchaseAgreementRequirementId: String,
        @SerializedName("purchase_agreement_url") val purchaseAgreementUrl: String
) {
    init {
        Logger.log()
    }
}
