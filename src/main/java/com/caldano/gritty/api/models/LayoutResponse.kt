/*
 * Holds a layout parsed from JSON: a required id, an optional name, and its spots as a list of
 * SpotResponse declared non-null.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class LayoutResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("spots")
    val spots: List<SpotResponse>
) {
    init {
        Logger.logInit()
    }
}
