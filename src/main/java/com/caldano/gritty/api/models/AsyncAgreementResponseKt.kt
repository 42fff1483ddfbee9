/*
 * Converts API signature responses into repository AsyncAgreement objects: one function maps a
 * list wrapper entry by entry, the other unwraps a single nested signature. Both copy all eight
 * fields unchanged, nulls included.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.AsyncAgreement

fun ListAsyncAgreementResponse.toAsyncAgreements(): List<AsyncAgreement> {
    Logger.traceCall()
    // Output order matches the order of results, and an empty results list gives an empty list.
    return this.results.map {
        AsyncAgreement(
            id = it.id,
            agreementId = it.agreementId,
            brokerId = it.brokerId,
            signaturePdfUrl = it.signaturePdfUrl,
            signedDatetime = it.signedDatetime,
            userId = it.userId,
            isSigned = it.isSigned,
            compiledAgreementText = it.compiledAgreementText
        )
    }
}

fun AsyncAgreementSignatureResponse.toAsyncAgreement(): AsyncAgreement {
    Logger.traceCall()
    // Every field is read from the same nested purchaseAgreementSignature object, with or without
    // the explicit this qualifier.
    return AsyncAgreement(
        id = this.purchaseAgreementSignature.id,
        agreementId = purchaseAgreementSignature.agreementId,
        brokerId = purchaseAgreementSignature.brokerId,
        signaturePdfUrl = purchaseAgreementSignature.signaturePdfUrl,
        signedDatetime = purchaseAgreementSignature.signedDatetime,
        userId = purchaseAgreementSignature.userId,
        isSigned = purchaseAgreementSignature.isSigned,
        compiledAgreementText = purchaseAgreementSignature.compiledAgreementText
    )
}
