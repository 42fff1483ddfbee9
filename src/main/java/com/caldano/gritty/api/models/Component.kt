/*
 * Gson model of one component block: each property reads the snake_case key in its
 * @SerializedName, and all are nullable, so a missing key yields null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class Component(
    @SerializedName("component")
    val component: String?,
    @SerializedName("component_row")
    val componentRow: List<RowComponent>?,
    @SerializedName("content")
    val content: Content?,
    @SerializedName("progress")
    val progressBar: ProgressBar?,
    @SerializedName("action")
    val action: Action?,
    @SerializedName("badges")
    val badges: List<Badges>?
) {
    init { Logger.logCreated() }
}
