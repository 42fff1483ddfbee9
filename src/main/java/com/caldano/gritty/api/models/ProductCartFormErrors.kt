/*
 * Holds per-field error messages for a cart form; each property reads the JSON key of the matching
 * ProductCartForm field, while non_field_errors, which has no annotation, keeps its own name.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class ProductCartFormErrors(
    override val non_field_errors: List<String> = listOf(),
    @SerializedName("product_listing_id")
    val productIdErrors: List<String>? = listOf(),
    @SerializedName("gift_card_options")
    val giftCardErrors: GiftCardOptionErrors?,
    @SerializedName("quantity")
    val quantityErrors: List<String>? = listOf()
) : FormErrors {
    init {
        Logger.instance.trackCreation()
    }
}
