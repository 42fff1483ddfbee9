/*
 * Compile-time key constant, so SerializedName annotations in the gift card models can reference
 * it.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object GiftCardFormKeys {
    const val CODE = "redemption_code"

    init {
        Logger.traceInit()
    }
}
