/*
 * Builds a payment option's display name with an expiration suffix taken from its credit, or else
 * from its membership.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import app.core.formatShortDate
import app.tracing.Logger

fun PaymentOption.nameAndExpirationString(): String {
    Logger.logLazy()
    val expirationDate = when {
        // A credit with no expiration date yields no suffix, even when the membership has an end
        // date.
        credit != null -> credit.expirationDate?.formatShortDate()
        membership != null -> membership.endDate?.formatShortDate()
        else -> null
    }

    val resources = GrittyApplication.getInstance().resources
    val expLabel = resources.getString(R.string.exp)

    val expString = if (expirationDate != null) " ($expLabel. $expirationDate)" else ""
    return "$name$expString"
}
