/*
 * Gson-mapped shape of one order as the API returns it; toOrder in OrdersResponseKt turns it into
 * the repository Order and fills defaults for the nullable fields. Money amounts arrive as
 * strings, except deferredItemTotal, which is a Float.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * Only id, placedDatetime, the three lists and location are declared non-null, and toOrder reads
 * them without fallbacks, so placedDatetime must be a string that the Joda DateTime constructor
 * can parse.
 */
data class OrderResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("deferred_item_count")
    val deferredItemCount: Int?,
    @SerializedName("deferred_item_total")
    val deferredItemTotal: Float?,
    @SerializedName("is_cancellation_allowed")
    val isCancellationAllowed: Boolean?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("order_lines")
    val orderLines: List<OrderLineResponse>,
    @SerializedName("payment_sources")
    val paymentSources: List<PaymentSourceResponse>,
    @SerializedName("placed_datetime")
    val placedDatetime: String,
    @SerializedName("refund_total")
    val refundTotal: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("subtotal")
    val subtotal: String?,
    @SerializedName("taxes")
    val taxes: List<TaxResponse>,
    @SerializedName("total")
    val total: String?,
    @SerializedName("total_discount")
    val totalDiscount: String?,
    @SerializedName("total_tax")
    val totalTax: String?,
    @SerializedName("location")
    val location: LocationResponse
) {
    init {
        Logger.traceInit()
    }
}
