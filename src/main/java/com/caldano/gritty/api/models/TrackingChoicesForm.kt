/*
 * Gson form carrying the essential and performance tracking choices as strings, nested in
 * TrackingConsentForm.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class TrackingChoicesForm(
    @SerializedName("essential")
    val essential: String,
    @SerializedName("performance")
    val performance: String,
) {
    init {
        Logger.tracing.logInit()
    }
}
