/*
 * Maps credit API responses to repository Credit values, either one at a time or as a whole
 * results list.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.Credit
import org.joda.time.DateTime

/**
 * expirationDatetime is parsed as a Joda DateTime, which expects an ISO format; a null value stays
 * null.
 */
fun CreditResponse.toCredit(): Credit {
    return Credit(
        creditsRemaining = creditsRemaining,
        creditsTotal = creditsTotal,
        creditsUsed = creditsUsed,
        expirationDate = expirationDatetime?.let { DateTime(it) },
        id = id,
        expired = isExpired,
        validForGuests = isValidForGuests,
        name = name,
    )
}

fun CreditsResponse.toCreditsList(): List<Credit> {
    return this.results.map {
        Logger.trace { "map: CreditResponse=$it" }
        it.toCredit()
    }
}
