/*
 * Holds a badge's display text and status string as parsed from JSON, logging each creation.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class Badges(
        @SerializedName("text") val text: String,
        @SerializedName("status") val status: String
) {
    init {
        Logger.traceCreation()
    }
}
