/*
 * Gson model for a response with a single "data" payload; each construction calls Logger.trace().
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class TrackingConsentResponse(
    @SerializedName("data")
    val data: DataTrackingConsentResponse,
) {
    init {
        Logger.trace()
    }
}
