/*
 * Profile achievement counts and highlights mapped from snake_case JSON by Gson; count fields are
 * non-null Ints while memberSince and mostVisitedStudio may be null.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class Achievements(
    @SerializedName("classes_completed")
    val classesCompleted: Int,
    @SerializedName("instructors_taken")
    val instructorsTaken: Int,
    @SerializedName("member_since")
    val memberSince: String?,
    @SerializedName("most_visited_studio")
    val mostVisitedStudio: String?,
    @SerializedName("number_of_studios_visited")
    val numberOfStudiosVisited: Int
) {
    init {
        Logger.trace()
    }
}
