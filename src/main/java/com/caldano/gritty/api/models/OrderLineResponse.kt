/*
 * Holds one order line read through Gson, with JSON keys mapped by SerializedName. Only id is
 * non-nullable. Money values such as subtotal, total and totalTax stay strings with no conversion.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

/**
 * quantity is the only numeric field and isPaymentDeferred the only flag, so every other value
 * arrives as text.
 */
data class OrderLineResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("display_message")
    val displayMessage: String?,
    @SerializedName("is_payment_deferred")
    val isPaymentDeferred: Boolean?,
    @SerializedName("product_name")
    val productName: String?,
    @SerializedName("product_type")
    val productType: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("subtotal")
    val subtotal: String?,
    @SerializedName("total")
    val total: String?,
    @SerializedName("total_tax")
    val totalTax: String?,
    @SerializedName("product_display_attributes")
    val productDisplayAttributes: String?
) { init { Logger.logConstruct() } }
