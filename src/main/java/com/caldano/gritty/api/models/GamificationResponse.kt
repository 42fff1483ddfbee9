/*
 * Top-level gamification payload, holding the GamificationData entries read from the JSON data
 * key.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class GamificationResponse(
    @SerializedName("data") val data: List<GamificationData>,
) {
    init {
        Logger.traceInit()
    }
}
