package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * One ad card: its image and the url a tap opens.
 */
data class OneAdvertisementResponse(
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("redirect_url") val redirectUrl: String,
)
