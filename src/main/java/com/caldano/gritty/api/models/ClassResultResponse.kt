/*
 * Gson model for a page of class results, pairing the ClassResponse list with pagination read from
 * "meta".
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ClassResultResponse(
    @SerializedName("results")
    val results: List<ClassResponse>,
    @SerializedName("meta")
    val paginationMeta: PaginationMeta,
) {
    init {
        Logger.instance.logInit()
    }
}
