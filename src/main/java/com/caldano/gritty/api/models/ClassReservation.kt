/*
 * Gson-mapped reservation with an id and a nullable isBookedForMe flag; each construction is
 * logged.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class ClassReservation(
    @SerializedName("id")
    val id: String,
    @SerializedName("is_booked_for_me")
    val isBookedForMe: Boolean?
) {
    init {
        Logger.logConstruct()
    }
}
