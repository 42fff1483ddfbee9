/*
 * Holds an instructor as read from JSON, with each property bound to its key by Gson's
 * SerializedName; only id is declared non-null, so every other field may be absent until
 * toInstructor applies defaults.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class InstructorResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("bio")
    val bio: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("photo_urls")
    val photoUrls: PhotoUrls?,
    @SerializedName("instagram_handle")
    val instagramHandle: String?,
    @SerializedName("instagram_url")
    val instagramUrl: String?,
    @SerializedName("spotify_url")
    val spotifyUrl: String?
) {
    init {
        Logger.logInit()
    }
}
