/*
 * Gson model of consent texts: the banner, settings, essential and performance strings, each read
 * from the key of the same name and declared non-null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

data class ConsentCopyResponse(

    @SerializedName("banner")
    val banner: String,

    @SerializedName("settings")
    val settings: String,

    @SerializedName("essential")
    val essential: String,

    @SerializedName("performance")
    val performance: String,

) {
    init { Logger.logCreated() }
}
