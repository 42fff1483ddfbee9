/*
 * Gson model for one gamification entry: its app id, its medium and the carousel tiles that
 * buildGamificationComponents later turns into UI components.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class GamificationData(
    @SerializedName("app_id") val appId: String,
    @SerializedName("medium") val medium: String,
    @SerializedName("tiles_carousel")
    val tilesCarousel: List<TileCarousel>,
) {
    init {
        Logger.traceInit()
    }
}
