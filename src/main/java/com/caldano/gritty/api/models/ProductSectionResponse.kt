/*
 * Gson model of a named section that groups the product listings parsed from its product_listings
 * array.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class ProductSectionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("product_listings") val productListings: List<ProductResponse>
) {
    init {
        Logger.logCreate()
    }
}
