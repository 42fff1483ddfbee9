/*
 * Single JSON key for the code field, used by both the form and its errors.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object DiscountCodeFormKeys {
    const val CODE = "code"

    init {
        Logger.traceInit()
    }
}
