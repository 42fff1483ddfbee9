/*
 * Gson model for a tax as a name and an amount, each left null when the JSON omits it.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class TaxResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("amount")
    val amount: Double?
) {
    init {
        Logger.traceInit()
    }
}
