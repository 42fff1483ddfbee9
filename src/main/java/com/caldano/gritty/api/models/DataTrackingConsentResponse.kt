/*
 * Carries the consent copy, a list of performance tracker strings and a version string, read from
 * the JSON keys given in the annotations.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class DataTrackingConsentResponse (
        @SerializedName("consent_copy") val consentCopy: ConsentCopyResponse,
        @SerializedName("performance_trackers") val performanceTrackersList: List<String>,
        @SerializedName("version") val version: String
) {
    init {
        Logger.traceInit()
    }
}
