/*
 * Parcelable balance: numeric amount, optional currency and total string, with parceling generated
 * by @Parcelize.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import app.tracing.Logger
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountBalance(
    val amount: Double,
    val currency: String?,
    val amountTotal: String
) : Parcelable {
    init {
        Logger.trace()
    }
}
