/*
 * Turns the API's filter lists for a region's schedule into a repository ScheduleFilterOptions.
 * Class types, rooms and instructors each default to an empty list, so the mapping below yields an
 * empty list for any of them the response left unset.
 */
package com.caldano.gritty.api.models

import app.tabs.ThemeStore
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.google.gson.annotations.SerializedName

/**
 * What the schedule of one region can be filtered by: class types, rooms and instructors.
 */
data class ScheduleFilterOptionsResponse(
    @SerializedName("class_types")
    val classTypes: List<ClassTypeResponse> = emptyList(),
    @SerializedName("classrooms")
    val classRooms: List<ClassRoomResponse> = emptyList(),
    @SerializedName("instructors")
    val instructors: List<InstructorResponse> = emptyList(),
) {
    /**
     * One room entry, copied into a ClassRoom by its id and name in that order.
     */
    data class ClassRoomResponse(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
    )
}

/**
 * Converts each list element by element; only the instructor conversion takes themePersistence,
 * which it passes on to toInstructor.
 */
fun ScheduleFilterOptionsResponse.toScheduleFilterOptions(
    themePersistence: ThemeStore
): ScheduleFilterOptions = ScheduleFilterOptions(
    classTypes = classTypes.map { it.toClassType() },
    classRooms = classRooms.map { ClassRoom(it.id, it.name) },
    instructors = instructors.map { it.toInstructor(themePersistence) },
)
