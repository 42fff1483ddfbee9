/*
 * Gson model for a page of reservations: the results list plus its pagination metadata, read from
 * the meta key.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ReservationsResponse(
    @SerializedName("results")
    val results: List<ReservationResponse>,
    @SerializedName("meta")
    val paginationMeta: PaginationMeta
) {
    init { Logger.logVerbose() }
}
