/*
 * Form errors for a spot swap: the JSON "spot" array fills messages, and non_field_errors meets
 * FormErrors with an empty-list default.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class SwapSpotFormErrors(
    override val non_field_errors: List<String> = listOf(),
    @SerializedName("spot")
    val messages: List<String>
) : FormErrors {
    init {
        Logger.traceInit()
    }
}
