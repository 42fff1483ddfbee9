/*
 * Gson model for a class tag, with a required id and an optional name and slug; toClassTags copies
 * it into ClassTags.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ClassTagsResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("slug")
    val slug: String?
) {
    init {
        Logger.instance.logInit()
    }
}
