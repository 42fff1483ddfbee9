/*
 * Consent payload that Gson serializes as device_id and version, plus a nested tracking_choices
 * object built from TrackingChoicesForm.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class TrackingConsentForm(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("tracking_choices")
    val trackingChoices: TrackingChoicesForm,
) {
    init {
        Logger.tracing.logInit()
    }
}
