/*
 * Immutable parcelable pair of a class room's id and name, with the id fulfilling
 * MarianaIdentifiable.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import kotlinx.parcelize.Parcelize
import app.tracing.Logger

@Parcelize
data class ClassRoom(
    override val id: String,
    val name: String,
) : MarianaIdentifiable, Parcelable {
    /**
     * Runs on every construction, including recreation from a parcel, and logs a trace.
     */
    init {
        Logger.trace()
    }
}
