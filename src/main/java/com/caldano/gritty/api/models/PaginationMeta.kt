/*
 * Exposes the JSON object "pagination" as the meta property that ResponseMeta<Pagination>
 * requires.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class PaginationMeta(
    @SerializedName("pagination")
    override val meta: Pagination
) : ResponseMeta<Pagination> {
    init {
        Logger.traceInit()
    }
}
