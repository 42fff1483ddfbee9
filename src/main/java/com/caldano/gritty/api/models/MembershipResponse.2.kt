/*
 * Converts API membership responses into repository Membership models. Each nullable date field
 * becomes a Joda DateTime only when present, so an absent date stays null. Usage counts go through
 * getUsageState, which decides between a limited and an unlimited state. Nested purchase
 * signatures and billing cycles are copied field by field into their repository types, and a
 * missing list stays null. toMembershipList applies toMembership to every entry of a
 * MembershipsResponse.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.BillingCycles
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Membership.Companion.UsageState
import com.caldano.gritty.repository.models.MembershipStatus
import com.caldano.gritty.repository.models.PurchaseSignature
import org.joda.time.DateTime

/**
 * Builds the repository model in one constructor call. purchaseLocation is converted with its own
 * regionResponse only when the location exists and has a non-null name; otherwise the model gets
 * null. A null status is passed to MembershipStatus.fromValue as an empty string together with
 * startType.
 */
fun MembershipResponse.toMembership(): Membership {
    Logger.logCall()
    return Membership(
        commitmentLength = commitmentLength,
        endDate = if (endDate != null) DateTime(endDate) else null,
        freezeEndDate = if (freezeEndDate != null) DateTime(freezeEndDate) else null,
        freezeStartDate = if (freezeStartDate != null) DateTime(freezeStartDate) else null,
        customerUsageLimit = customerUsageLimit,
        customerUsageState = getUsageState(remainingUsageCount, customerUsageLimit),
        guestUsageLimit = guestUsageLimit,
        guestUsageState = getUsageState(guestRemainingUsageCount, guestUsageLimit),
        id = id,
        isActive = isActive,
        isChargeDeclined = isChargeDeclined,
        name = name,
        nextChargeDate = if (nextChargeDate != null) DateTime(nextChargeDate) else null,
        paymentInterval = paymentInterval,
        paymentIntervalLength = paymentIntervalLength,
        penaltyFeeFailureDate = if (penaltyFeeFailureDate != null) DateTime(
            penaltyFeeFailureDate
        ) else null,
        purchaseDate = if (purchaseDate != null) DateTime(purchaseDate) else null,
        purchaseLocation = if (purchaseLocation != null && purchaseLocation.name != null) purchaseLocation.toLocation(
            purchaseLocation.regionResponse
        ) else null,
        remainingRenewalCount = remainingRenewalCount,
        renewalCount = renewalCount,
        renewalCurrency = renewalCurrency,
        renewalRate = renewalRate,
        renewalRateInclTax = renewalRateInclTax,
        shouldDisplayPriceIncludeTax = shouldDisplayPriceIncludeTax,
        startDate = if (startDate != null) DateTime(startDate) else null,
        startType = startType,
        status = MembershipStatus.fromValue(status ?: "", startType),
        productId = productId,
        purchaseSignatures = purchaseSignatures?.map { purchaseSignature ->
            PurchaseSignature(
                purchaseAgreementSignatureId = purchaseSignature.purchaseAgreementSignatureId,
                purchaseAgreementSignatureUrl = purchaseSignature.purchaseAgreementSignatureUrl,
                fulfillmentLocation = purchaseSignature.fulfillmentLocation,
                name = purchaseSignature.name,
                isSigned = purchaseSignature.isSigned,
                signedDateTime = purchaseSignature.signedDateTime,
                productName = purchaseSignature.productName
            )
        },
        billingCycles = billingCyclesResponse?.map { billingCycle ->
            BillingCycles(
                id = billingCycle.id,
                endDateTime = DateTime(billingCycle.endDateTime),
                startDateTime = DateTime(billingCycle.startDateTime)
            )
        }
    )
}

/**
 * Both arguments must be non-null for a limited state: remaining 3 and limit 10 give Limited(3,
 * 10), while remaining 3 with a null limit gives Unlimited. The guest counts are also passed in
 * here, despite the customer parameter name.
 */
private fun getUsageState(
        remainingUsageCount: Int?,
        customerUsageLimit: Int?
): UsageState {
    Logger.logCall()
    return if (remainingUsageCount != null && customerUsageLimit != null) {
        UsageState.Limited(remainingUsageCount, customerUsageLimit)
    } else {
        UsageState.Unlimited
    }
}

/**
 * Maps results one to one and in order, so an empty results list yields an empty list.
 */
fun MembershipsResponse.toMembershipList(): List<Membership> {
    Logger.logCall()
    return results.map { membershipResponse: MembershipResponse ->
        Logger.logMessage { "map: MembershipResponse=$membershipResponse" }
        membershipResponse.toMembership()
    }
}
