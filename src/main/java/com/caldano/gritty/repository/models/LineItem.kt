/*
 * Holds one line's pricing, quantity, purchase-agreement counts and optional gift-card and variant
 * details as an immutable value, logging each instance as it is built.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

/**
 * Prices and subtotals are kept as strings, so no arithmetic or formatting happens here, and the
 * constructor does not check the agreement counts against one another.
 */
data class LineItem(
    val id: String,
    val arePurchaseAgreementsRequired: Boolean,
    val arePurchaseAgreementsSigned: Boolean,
    val displayMessage: String?,
    val isPaymentDeferred: Boolean?,
    val lineSubtotal: String?,
    val lineSubtotalInclTax: String?,
    val giftCardOptions: GiftCardOptions?,
    val quantity: Int,
    val pendingPurchaseAgreementCount: Int,
    val requiredPurchaseAgreementCountForLine: Int,
    val requiredPurchaseAgreementCountForProduct: Int,
    val signedPurchaseAgreementCount: Int,
    val unitPrice: String?,
    val unitPriceInclTax: String?,
    val variant: Variant?
) {
    /**
     * Also runs for instances made by the generated copy(), because copy calls the primary
     * constructor.
     */
    init {
        // trace construction with the logger's default arguments
        Logger.instance.logInit()
    }
}
