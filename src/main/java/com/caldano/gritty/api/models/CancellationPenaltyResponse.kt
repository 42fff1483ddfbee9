package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

/**
 * Both fields may be null, so callers must handle a missing penalty flag or message separately
 * from false or empty.
 */
data class CancellationPenaltyResponse(
    @SerializedName("is_penalty_cancel")
    val isPenaltyCancel: Boolean?,
    @SerializedName("message")
    val message: String?
) {
    init {
        // Traces each construction with the logger's default arguments.
        Logger.trace()
    }
}
