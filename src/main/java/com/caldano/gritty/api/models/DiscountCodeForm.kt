/*
 * Holds one code string, keyed by DiscountCodeFormKeys.CODE, the same key its error class reads.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class DiscountCodeForm(
    @SerializedName(DiscountCodeFormKeys.CODE)
    val code: String
) {
    init {
        Logger.traceInit()
    }
}
