/*
 * Gson request body holding one spot string; each construction is logged.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ChangeSpotForm(@SerializedName("spot") val spot: String) {
    init {
        Logger.logConstruct()
    }
}
