/*
 * Gson model of gift card options: recipient email, message and name, each nullable, so callers
 * must handle missing values.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class GiftCardOptionsResponse(
    @SerializedName("recipient_email") val recipientEmail: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("recipient_name") val recipientName: String?
) {
    init {
        Logger.traceInit()
    }
}
