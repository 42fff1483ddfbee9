/*
 * Gson model for a spot type, read by SpotResponse.toSpot, which treats a null isPrimary or name
 * as false or empty.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class SpotTypeResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("is_primary")
    val isPrimary: Boolean?,
    @SerializedName("name")
    val name: String?
) {
    init {
        Logger.traceInit()
    }
}
