/*
 * Parcelable, identifiable class type record. Every detail except the id and the live-stream flag
 * may be null, and duration and its formatted text are stored independently.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import kotlinx.parcelize.Parcelize
import app.tracing.Logger

@Parcelize
data class ClassType(
    override val id: String,
    val description: String?,
    val duration: Int?,
    val durationFormatted: String?,
    val name: String?,
    val isLiveStream: Boolean,
) : Parcelable,
    MarianaIdentifiable {
    init {
        Logger.trace()
    }
}
