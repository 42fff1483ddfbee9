/*
 * Describes one scheduled class as it arrives in JSON, with each property bound to a snake_case
 * key through @SerializedName so Gson can map the payload onto this immutable data class. Dates
 * and times stay raw strings, and nested parts such as class type, location, instructors, layout
 * and reservations are held as their own response models.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import app.tracing.Logger

/**
 * Only id, instructors and isLateCancelOverridden must be supplied by Kotlin callers; every other
 * property is either nullable or falls back to a default: an empty tag list, false for public spot
 * counts, or a fresh SpotOptions.
 */
data class ClassResponse(
    @SerializedName(value = "id")
    val id: String,
    @SerializedName("available_spot_count")
    val availableSpotCount: Int?,
    @SerializedName("booking_start_datetime")
    val bookingStartDatetime: String?,
    @SerializedName("is_free_class")
    val isFreeClass: Boolean?,
    @SerializedName("capacity")
    val capacity: Int?,
    @SerializedName("class_tags")
    val classTags: List<ClassTagsResponse> = listOf(),
    @SerializedName("class_type")
    val classType: ClassTypeResponse?,
    @SerializedName("classroom_name")
    val classroomName: String?,
    @SerializedName("geo_check_in_end_datetime")
    val geoCheckInEndDateTime: String?,
    @SerializedName("geo_check_in_start_datetime")
    val geoCheckInStartDateTime: String?,
    @SerializedName(value = "instructors")
    val instructors: List<InstructorResponse>,
    @SerializedName("is_cancelled")
    val isCancelled: Boolean?,
    @SerializedName("is_remaining_spot_count_public")
    val isRemainingSpotCountPublic: Boolean = false,
    @SerializedName("is_user_guest_reserved")
    val isUserGuestReserved: Boolean?,
    @SerializedName("is_user_reserved")
    val isUserReserved: Boolean?,
    @SerializedName("is_user_waitlisted")
    val isUserWaitlisted: Boolean?,
    @SerializedName("layout_format")
    val layoutFormat: String?,
    @SerializedName(value = "location")
    val location: LocationResponse?,
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("start_datetime")
    val startDatetime: String?,
    @SerializedName("spot_options")
    val spotOptions: SpotOptions = SpotOptions(),
    @SerializedName(value = "status")
    val status: String?,
    @SerializedName("waitlist_count")
    val waitlistCount: Int?,
    @SerializedName("reservations")
    val reservations: List<ClassReservation>?,
    @SerializedName("layout")
    val layout: LayoutResponse?,
    @SerializedName("in_live_stream_window")
    val inLiveStreamWindow: Boolean?,
    @SerializedName("is_late_cancel_overridden")
    val isLateCancelOverridden: Boolean
) {
    // The init block runs after every constructor property is assigned, so the trace call happens
    // once per constructed instance.
    init {
        Logger.trace()
    }
}
