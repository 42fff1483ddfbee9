/*
 * Gson model for a carousel tile: the JSON "components" array becomes a list of Component.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class TileCarousel(
    @SerializedName("components")
    val components: List<Component>,
) {
    init {
        Logger.tracing.logInit()
    }
}
