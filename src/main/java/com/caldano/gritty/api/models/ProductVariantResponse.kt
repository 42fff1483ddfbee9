/*
 * Gson model of one variant in a product's variants list. It carries its own stock count, prices
 * and display attributes.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * Only the attribute list and the tax display flag are non-null. Stock and price fields may each
 * be absent on their own.
 */
data class ProductVariantResponse(
    @SerializedName("id") val id: String,
    @SerializedName("currency_code") val currencyCode: String?,
    @SerializedName("is_in_stock") val isInStock: Boolean?,
    @SerializedName("num_in_stock") val numInStock: Int?,
    @SerializedName("price") val price: Double?,
    @SerializedName("price_incl_tax") val priceInclTax: Double?,
    @SerializedName("product_display_attributes") val productDisplayAttributes: List<DisplayAttributeResponse>,
    @SerializedName("should_display_price_include_tax") val shouldDisplayPriceIncludeTax: Boolean
) {
    init {
        Logger.logCreate()
    }
}
