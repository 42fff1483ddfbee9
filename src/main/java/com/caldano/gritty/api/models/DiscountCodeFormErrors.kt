/*
 * Implements FormErrors with general messages and code-field messages, the latter under
 * DiscountCodeForm's key; both lists default to empty when constructed.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class DiscountCodeFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName(DiscountCodeFormKeys.CODE)
    val codeErrors: List<String> = emptyList()
) : FormErrors {
    init {
        Logger.traceInit()
    }
}
