/*
 * Holds one page of async agreement results with its pagination metadata, read from the results
 * and meta keys.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class ListAsyncAgreementResponse(
    @SerializedName("results") val results: List<AsyncAgreementResponse>,
    @SerializedName("meta") val paginationMeta: PaginationMeta
) {

    init {
        Logger.instance.logInit()
    }
}
