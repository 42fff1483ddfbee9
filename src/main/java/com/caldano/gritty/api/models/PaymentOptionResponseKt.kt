/*
 * Maps payment option responses into repository models and picks a transaction id from a mapped
 * option; nested credit and membership parts convert only when present.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.repository.models.PaymentOptions

fun PaymentOptionResponse.toPaymentOption() : PaymentOption {
    Logger.logProvide()
    return PaymentOption(id,
        name,
        description,
        description_status,
        description_date,
        errorMessage,
        creditPayment?.toCredit(),
        membershipPayment?.toMembership())
}

fun PaymentOptionsResponse.toPaymentOptions() : PaymentOptions {
    Logger.logProvide()
    // user options are mapped before guest options
    val userOptions = userPaymentOptions.map {
        Logger.logMessage{"map: user PaymetOptionResponse=$it"}
        it.toPaymentOption()
    }
    // Guest list is passed first, user list second.
    return PaymentOptions(guestPaymentOptions.map {
        Logger.logMessage{"map: guest PaymetOptionResponse=$it"}
        it.toPaymentOption()
    }, userOptions)
}

fun PaymentOption.toTransactionId () : String? {
    Logger.logProvide()
    // Membership takes priority: the first billing cycle id is returned, null if cycles are absent
    // or empty, with no fallback to credit.
    if (membership != null) {
        return membership.billingCycles?.firstOrNull()?.id
    }

    if (credit != null) {
        return credit.id
    }

    return null
}
