/*
 * Gson model pairing a form field key with its display label; construction records a trace.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class FieldLabelResponse(
    @SerializedName("field") val field: String,
    @SerializedName("label") val label: String
) {
    init {
        Logger.traceInit()
    }
}
