/*
 * Maps a billing cycle JSON object onto fields via Gson names, tracing each construction.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

/**
 * Both datetimes stay unparsed strings and may be null.
 */
data class BillingCyclesResponse(

    @SerializedName("id")
    val id: String,
    @SerializedName("end_datetime")
    val endDateTime: String?,
    @SerializedName("start_datetime")
    val startDateTime: String?
) {
    init {
        // Traces each construction with the logger's default arguments.
        Logger.trace()
    }
}
