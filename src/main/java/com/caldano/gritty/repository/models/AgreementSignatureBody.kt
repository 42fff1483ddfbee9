/*
 * Holds the six string fields of an agreement signature and calls Logger.log() whenever an
 * instance is built.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class AgreementSignatureBody(
    val cartLineId: String,
    val productId: String,
    val purchaseAgreementRequirementId: String,
    val signatureImageFile: String,
    val timestamp: String,
    val userId: String
) {
    init {
        Logger.log()
    }
}
