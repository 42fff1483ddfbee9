/*
 * Cart request body pairing a product listing id with a quantity and optional gift card options;
 * productId is written under the key product_listing_id.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.GiftCardOptions
import app.tracing.Logger

data class ProductCartForm(
    @SerializedName("product_listing_id")
    val productId: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("gift_card_options")
    val giftCardOptions: GiftCardOptions?
) {
    init {
        Logger.instance.trackCreation()
    }
}
