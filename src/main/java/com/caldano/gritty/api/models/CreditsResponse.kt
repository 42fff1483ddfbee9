/*
 * Holds the API's "results" list of credits, which toCreditsList maps to Credit values.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class CreditsResponse(
    @SerializedName("results") val results: List<CreditResponse>,
) {
    init {
        Logger.constructed()
    }
}
