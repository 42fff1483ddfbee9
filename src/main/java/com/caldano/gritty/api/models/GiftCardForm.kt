/*
 * Gson request body that sends a gift card code under the shared GiftCardFormKeys.CODE key.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class GiftCardForm(@SerializedName(GiftCardFormKeys.CODE) val code: String) {
    init {
        Logger.traceInit()
    }
}
