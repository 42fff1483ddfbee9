/*
 * Holds the large and thumbnail image URLs for one photo; either may be null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class PhotoUrls(
    @SerializedName("large_url")
    val largeUrl: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?
) {
    init {
        Logger.instance.trackCreation()
    }
}
