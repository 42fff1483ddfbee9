/*
 * Wraps the list of regions found under the "results" key and calls Logger.logInit on
 * construction.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class RegionsResponse(
    @SerializedName("results")
    val regionResponseResult: List<RegionResponse>
) {
    init {
        Logger.logInit()
    }
}
