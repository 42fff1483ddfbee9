/*
 * Gson model of a paged country list: the "results" array plus the "meta" pagination block.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class CountriesResponse(
    @SerializedName("results")
    val countryResponseResult: List<CountryResponse>,
    @SerializedName("meta")
    val paginationMeta: PaginationMeta
) {
    init { Logger.logCreated() }
}
