/*
 * Gson-mapped summary of a member's achievement counts and history, converted field by field into
 * the repository Achievements model, with creation and conversion both traced through Logger.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.Achievements

data class AchievementsResponse(
    @SerializedName("classes_completed") val classesCompleted: Int,
    @SerializedName("instructors_taken") val instructorsTaken: Int,
    @SerializedName("member_since")  val memberSince: String?,
    @SerializedName("most_visited_studio")  val mostVisitedStudio: String?,
    @SerializedName("number_of_studios_visited") val numberOfStudiosVisited: Int
) {
    init {
        Logger.logCreation()
    }
}

/**
 * Arguments are passed by position, so their order must match the Achievements constructor;
 * nullable memberSince and mostVisitedStudio pass through unchanged.
 */
fun AchievementsResponse.toAchievements(): Achievements {
    Logger.logCall()
    return Achievements(
        classesCompleted,
        instructorsTaken,
        memberSince,
        mostVisitedStudio,
        numberOfStudiosVisited
    )
}
