/*
 * Gson model that holds only a location id; each construction calls Logger.trace().
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class TruncatedLocation(
    @SerializedName("id")
    val id: String,
) {
    init {
        Logger.trace()
    }
}
