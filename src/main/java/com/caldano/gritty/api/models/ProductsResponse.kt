/*
 * Gson root model of the buy page response. It holds an id and its ordered sections, each
 * containing product listings.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class ProductsResponse(
    @SerializedName("id") val id: String,
    @SerializedName("buy_page_sections") val buyPageSections: List<ProductSectionResponse>
) {
    init {
        Logger.logCreate()
    }
}
