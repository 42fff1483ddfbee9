/*
 * Gson model that pairs a component name string with its Content payload.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class RowComponent(
    @SerializedName("component")
    val component: String,
    @SerializedName("content")
    val content: Content
) {
    init { Logger.logVerbose() }
}
