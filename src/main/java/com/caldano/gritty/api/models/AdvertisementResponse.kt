/*
 * Gson-mapped list of primary advertisement cards, with helpers that turn it into repository
 * Advertisement models or pick only the first card's redirect link.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.Advertisement

data class AdvertisementResponse(
    @SerializedName("primary_cards") val primaryCardsResponseResult: List<OneAdvertisementResponse>
) {
    init {
        Logger.logCreation()
    }
}

fun AdvertisementResponse.toAdvertisements(): List<Advertisement> {
    Logger.logCall()
    // Keeps the order and count of the cards, copying only the image and redirect urls.
    return this.primaryCardsResponseResult.map {
        Advertisement(
            imageUrl = it.imageUrl,
            redirectUrl = it.redirectUrl
        )
    }
}

fun List<OneAdvertisementResponse>.toFirstRedirectUrl(): String {
    Logger.logCall()
    // An empty list, or a null redirectUrl on the first card, gives an empty string instead of
    // null.
    return firstOrNull()?.redirectUrl ?: ""
}
