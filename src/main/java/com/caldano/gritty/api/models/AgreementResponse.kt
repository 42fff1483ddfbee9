/*
 * Gson-mapped page of customer agreements with pagination metadata, plus a converter that turns it
 * into repository Agreement models. Each customer entry becomes one Agreement, and its pending
 * signatures are mapped one to one into PendingAgreementSignature objects, while the meta block is
 * not carried over.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.Agreement
import com.caldano.gritty.repository.models.PendingAgreementSignature

data class AgreementResponse(
    @SerializedName("results") val agreementResponseResult: List<CustomerAgreementResponse>,
    @SerializedName("meta") val paginationMeta: PaginationMeta
) {
    init {
        Logger.logCreation()
    }
}

fun AgreementResponse.toAgreements(): List<Agreement> {
    Logger.logCall()
    // The output keeps the order and count of results, so an empty results list gives an empty
    // list. Each entry is also passed to Logger.logLazy as a lambda that builds its string form.
    return agreementResponseResult.map { agreementResponse: CustomerAgreementResponse ->
        Logger.logLazy {
            "map: agreementResponse=$agreementResponse"
        }
        Agreement(
            customerId = agreementResponse.customerId,
            customerEmail = agreementResponse.customerEmail,
            customerName = agreementResponse.customerName,
            pendingSignatures = agreementResponse.pendingSignatures.map { pendingAgreementSignatureResponse: PendingAgreementSignatureResponse ->
                PendingAgreementSignature(
                    cartLineId = pendingAgreementSignatureResponse.cartLineId,
                    locationId = pendingAgreementSignatureResponse.locationId,
                    locationName = pendingAgreementSignatureResponse.locationName,
                    productId = pendingAgreementSignatureResponse.productId,
                    productName = pendingAgreementSignatureResponse.productName,
                    purchaseAgreementId = pendingAgreementSignatureResponse.purchaseAgreementId,
                    purchaseAgreementName = pendingAgreementSignatureResponse.purchaseAgreementName,
                    purchaseAgreementRequirementId = pendingAgreementSignatureResponse.purchaseAgreementRequirementId,
                    purchaseAgreementUrl = pendingAgreementSignatureResponse.purchaseAgreementUrl
                )
            }
        )
    }
}
