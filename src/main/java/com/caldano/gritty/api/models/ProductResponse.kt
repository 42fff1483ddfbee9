/*
 * Gson model of one product listing with its price, stock, promotion and display data, plus
 * optional variants. Sections hold lists of these.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * Only id, productDisplayAttributes and shouldDisplayPriceIncludeTax are non-null. Variants
 * defaults to null when built from Kotlin without that argument.
 */
data class ProductResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: Double?,
    @SerializedName("banner") val banner: String?,
    @SerializedName("currency_code") val currencyCode: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("is_in_stock") val isInStock: Boolean?,
    @SerializedName("is_promoted") val isPromoted: Boolean?,
    @SerializedName("is_valid_promo_for_user") val isValidPromoForUser: Boolean?,
    @SerializedName("product_type") val productType: String?,
    @SerializedName("product_display_attributes") val productDisplayAttributes: List<DisplayAttributeResponse>,
    @SerializedName("price_incl_tax") val priceInclTax: Double?,
    @SerializedName("should_display_price_include_tax") val shouldDisplayPriceIncludeTax: Boolean,
    @SerializedName("variants") val variants: List<ProductVariantResponse>? = null
) {
    /**
     * Logs creation each time this constructor runs.
     */
    init {
        Logger.logCreate()
    }
}
