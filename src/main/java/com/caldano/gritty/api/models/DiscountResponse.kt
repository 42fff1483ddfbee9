/*
 * Describes a discount's name, amount, code and automatic flag; all four are nullable, so each may
 * be missing from the response.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class DiscountResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("code") val code: String?,
    @SerializedName("is_automatic") val isAutomatic: Boolean?,
) {
    init {
        Logger.traceInit()
    }
}
