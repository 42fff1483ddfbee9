/*
 * Gson request body that carries a single class id under the "id" key.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ClassSessionBody(
    @SerializedName("id")
    val id: String,
) {
    init {
        Logger.instance.logInit()
    }
}
