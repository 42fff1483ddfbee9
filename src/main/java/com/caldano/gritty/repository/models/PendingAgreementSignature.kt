/*
 * Immutable value of nine strings linking a cart line to a location, a product and a purchase
 * agreement with its requirement and URL.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class PendingAgreementSignature(
    val cartLineId: String,
    val locationId: String,
    val locationName: String,
    val productId: String,
    val productName: String,
    val purchaseAgreementId: String,
    val purchaseAgreementName: String,
    val purchaseAgreementRequirementId: String,
    val purchaseAgreementUrl: String
) {
    /**
     * Runs once for each constructed instance, including copies made through copy().
     */
    init {
        Logger.log()
    }
}
