/*
 * Per-field error lists for gift card recipient name, email and message; each defaults to empty
 * yet is nullable, so readers must handle null.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class GiftCardOptionErrors(
    @SerializedName("recipient_name") val recipientNameErrors: List<String>? = listOf(),
    @SerializedName("recipient_email") val recipientEmailErrors: List<String>? = listOf(),
    @SerializedName("message") val messageErrors: List<String>? = listOf()
) {
    init {
        Logger.traceInit()
    }
}
