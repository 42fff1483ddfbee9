/*
 * Gson request body carrying a user id, which defaults to null when none is given.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class GamificationBody(
    @SerializedName("user_id") val userId: String? = null
) {
    init {
        Logger.traceInit()
    }
}
