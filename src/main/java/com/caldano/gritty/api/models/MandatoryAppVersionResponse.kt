/*
 * Holds one app version record from JSON: the app's name, its version string, and whether that
 * version is flagged as mandatory.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class MandatoryAppVersionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("is_mandatory") val isMandatory: Boolean
) {
    init { Logger.logConstruct() }
}
