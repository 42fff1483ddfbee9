/*
 * Converts the parsed signature response into repository AgreementSignature objects, one per entry
 * and in the same order, so an empty response list yields an empty result.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.AgreementSignature

fun AgreementSignatureResponse.toAgreementSignatures(): List<AgreementSignature> {
    Logger.traceCall()
    // Only agreementId, brokerId, signedDateTime and userId are copied; the entry's id is dropped
    // here.
    return this.agreementResponseResult.map { agreementResponseResult ->
        AgreementSignature(
            agreementId = agreementResponseResult.agreementId,
            brokerId = agreementResponseResult.brokerId,
            signedDateTime = agreementResponseResult.signedDateTime,
            userId = agreementResponseResult.userId
        )
    }
}
