/*
 * FormErrors for the gift card form: general errors plus code errors, under the same key
 * GiftCardForm sends.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class GiftCardFormErrors(
    override val non_field_errors: List<String> = listOf(),
    @SerializedName(GiftCardFormKeys.CODE) val codeErrors: List<String> = listOf()
) : FormErrors {
    init {
        Logger.traceInit()
    }
}
