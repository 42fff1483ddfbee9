/*
 * Describes one order line read from JSON through Gson SerializedName keys: agreement status flags
 * and counts, unit and line prices with and without tax, quantity, variant and gift card options.
 * Every field except id is declared nullable, so readers must handle missing values.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.Variant
import app.tracing.Logger

/**
 * Quantity is typed String while the prices are Double, so callers must parse it before doing
 * arithmetic.
 */
data class LineItemResponse(
    @SerializedName("id") val id: String,
    @SerializedName("are_purchase_agreements_required") val arePurchaseAgreementsRequired: Boolean?,
    @SerializedName("are_purchase_agreements_signed") val arePurchaseAgreementsSigned: Boolean?,
    @SerializedName("display_message") val displayMessage: String?,
    @SerializedName("is_payment_deferred") val isPaymentDeferred: Boolean?,
    @SerializedName("line_subtotal") val lineSubtotal: Double?,
    @SerializedName("line_subtotal_incl_tax") val lineSubtotalInclTax: Double?,
    @SerializedName("quantity") val quantity: String?,
    @SerializedName("pending_purchase_agreement_count") val pendingPurchaseAgreementCount: Int?,
    @SerializedName("required_purchase_agreement_count_for_line") val requiredPurchaseAgreementCountForLine: Int?,
    @SerializedName("required_purchase_agreement_count_for_product") val requiredPurchaseAgreementCountForProduct: Int?,
    @SerializedName("signed_purchase_agreement_count") val signedPurchaseAgreementCount: Int?,
    @SerializedName("unit_price") val unitPrice: Double?,
    @SerializedName("unit_price_incl_tax") val unitPriceInclTax: Double?,
    @SerializedName("variant") val variant: Variant?,
    @SerializedName("gift_card_options") val giftCardOptions: GiftCardOptionsResponse?
) {
    init {
        // Logs each construction that runs this init block through the shared Logger instance.
        Logger.instance.logInit()
    }
}
