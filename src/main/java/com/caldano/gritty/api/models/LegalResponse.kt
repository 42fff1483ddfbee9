/*
 * Holds the terms-of-service and privacy-policy values parsed from JSON; either one may be null.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class LegalResponse(
    @SerializedName("terms_of_service")
    val termsOfService: String?,
    @SerializedName("privacy_policy")
    val privacyPolicy: String?
) {
    init {
        Logger.logInit()
    }
}
