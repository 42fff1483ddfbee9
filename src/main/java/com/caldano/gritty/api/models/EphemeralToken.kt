/*
 * Holds a single nullable token string read from the JSON token key.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class EphemeralToken(
    @SerializedName("token") val token: String?
) {
    init {
        Logger.traceInit()
    }
}
