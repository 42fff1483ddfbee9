/*
 * Gson model of an account balance whose amount and currency stay null when missing.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class AccountBalanceResponse(
    @SerializedName("amount") val amount: Double?,
    @SerializedName("currency") val currency: String?
) {
    init { Logger.logCreate() }

}
