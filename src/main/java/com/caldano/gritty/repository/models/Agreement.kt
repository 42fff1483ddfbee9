/*
 * A customer's id, email and name plus the list of agreement signatures still pending.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class Agreement(
    val customerId: String,
    val customerEmail: String,
    val customerName: String,
    val pendingSignatures: List<PendingAgreementSignature>
) {
    init {
        Logger.trace()
    }
}
