/*
 * Parcelable holder for primary and secondary progress values. Gson reads them from snake_case
 * JSON keys, and creation is logged.
 */
package com.caldano.gritty.api.models

import android.os.Parcelable
import app.tracing.Logger
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgressBar(
    @SerializedName("progress_primary")
    val progressPrimary: Float,

    @SerializedName("progress_secondary")
    val progressSecondary: Float
) : Parcelable {
    init {
        Logger.instance.logCreate()
    }
}
