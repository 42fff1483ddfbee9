/*
 * Gson model of a content block's display fields (type, text, size, icon colour and shape,
 * background colour), all nullable strings read from snake_case keys.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class Content(
    @SerializedName("type")
    val type: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("size")
    val size: String?,
    @SerializedName("icon_color")
    val iconColor: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("icon_shape")
    val iconShape: String?,
) {
    init { Logger.logCreated() }
}
