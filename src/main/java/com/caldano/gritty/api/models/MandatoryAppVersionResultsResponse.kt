/*
 * Wraps the list of app version records that Gson reads from the results key.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class MandatoryAppVersionResultsResponse(
    @SerializedName("results") val results: List<MandatoryAppVersionResponse>
) {
    init { Logger.logConstruct() }
}
