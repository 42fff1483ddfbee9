/*
 * Holds one region as parsed by Gson: an id, an optional name and an optional list of location
 * records, calling Logger.logInit on construction.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class RegionResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("locations")
    val locationResponses: List<LocationResponse>?
) {
    init {
        Logger.logInit()
    }
}
