/*
 * Carries a gift card's recipient name, email and message, which Gson maps from snake_case keys
 * and which default to empty strings.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class GiftCardOptions(
    @SerializedName("recipient_name")
    val recipientName: String = "",
    @SerializedName("recipient_email")
    val recipientEmail: String = "",
    @SerializedName("message")
    val message: String = ""
) {
    init {
        Logger.instance.log()
    }
}
