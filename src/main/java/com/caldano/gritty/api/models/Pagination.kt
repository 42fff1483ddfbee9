/*
 * Pagination block from the API, giving the current page, total pages and count, each read as a
 * non-null Int.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class Pagination(
    @SerializedName("page")
    val page: Int,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("count")
    val count: Int
) {
    init {
        Logger.traceInit()
    }
}
