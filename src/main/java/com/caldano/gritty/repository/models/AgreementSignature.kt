/*
 * One signature linking agreement, broker and user ids with its signing time as a string.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class AgreementSignature(
    val agreementId: String,
    val brokerId: String,
    val signedDateTime: String,
    val userId: String
) {
    init {
        Logger.trace()
    }
}
