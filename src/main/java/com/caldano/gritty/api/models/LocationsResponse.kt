/*
 * Holds one page of location results and its pagination metadata, read from the results and meta
 * keys.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class LocationsResponse(
    @SerializedName("results")
    val locationsResponseResult: List<LocationResponse>,
    @SerializedName("meta") val paginationMeta: PaginationMeta
) {
    init { Logger.logConstruct() }
}
