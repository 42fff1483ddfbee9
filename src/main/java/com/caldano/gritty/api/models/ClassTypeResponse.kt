/*
 * Gson model for a class type in which every field except id may be null. toClassType copies these
 * fields into ClassType and turns a missing is_live_stream into false.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ClassTypeResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("duration_formatted")
    val durationFormatted: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("is_live_stream")
    val isLiveStream: Boolean?
) {
    init {
        Logger.instance.logInit()
    }
}
