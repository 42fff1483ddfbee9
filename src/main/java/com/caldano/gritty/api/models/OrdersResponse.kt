/*
 * One page of orders, holding the results list together with its pagination block from the JSON
 * key meta.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class OrdersResponse(
    @SerializedName("results")
    val results: List<OrderResponse>,
    @SerializedName("meta")
    val paginationMeta: PaginationMeta
) {
    init {
        Logger.traceInit()
    }
}
