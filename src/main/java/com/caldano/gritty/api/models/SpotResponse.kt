/*
 * Maps an API spot payload through Gson and converts it with toSpot into the repository Spot,
 * putting a default in place of each nullable field.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.Spot

data class SpotResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("spot_type")
    val spotType: SpotTypeResponse?,
    @SerializedName("x_position")
    val xPosition: Float?,
    @SerializedName("y_position")
    val yPosition: Float?,
    @SerializedName("is_available")
    val isAvailable: Boolean?
) {
    init {
        Logger.traceInit()
    }
}

fun SpotResponse.toSpot(): Spot {
    Logger.traceCall()
    // A null spotType gives isPrimary false and an empty type name, and missing positions become
    // 0f, 0f.
    return Spot(id, name ?: "", isAvailable ?: false, spotType?.isPrimary ?: false, xPosition ?: 0f, yPosition ?: 0f, spotType?.name ?: "")
}
