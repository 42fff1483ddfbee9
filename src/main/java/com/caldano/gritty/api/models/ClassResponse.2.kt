/*
 * Converts class-schedule API responses into repository models: a ClassResponse becomes a flat
 * ClassEntity, or a ScheduledClass that bundles that entity with its mapped location, instructors,
 * class type, layout spots and tags. A ClassResultResponse maps its results in order into a list,
 * and the paginated variant pairs that list with the response's pagination metadata. Instructor
 * mapping needs a ThemeStore, so every path that produces a ScheduledClass passes one down. Each
 * mapper logs its entry before converting.
 */
package com.caldano.gritty.api.models

import app.core.parseDateTime
import app.core.parseIsoDateTime
import app.tabs.ThemeStore
import app.tracing.Logger
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ClassStatus
import com.caldano.gritty.repository.models.ClassTags
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduledClass

// Maps the status label sent by the API to a ClassStatus; unknown labels become NONE.
val String.toClassStatus: ClassStatus
    get() = when {
        (this == "Waitlist Only") -> ClassStatus.WAITLIST_ONLY
        (this == "Waitlist Full") -> ClassStatus.WAITLIST_FULL
        (this == "Class Full") -> ClassStatus.CLASS_FULL
        else -> ClassStatus.NONE
    }

/**
 * Builds the flat entity; reservationId is only a fallback for userReservationId, used when no
 * embedded reservation is flagged isBookedForMe.
 */
internal fun ClassResponse.toClassEntity(
    reservationId: String? = null
): ClassEntity {
    Logger.instance.logEntry()
    // A missing status and an unrecognised label both end up as NONE.
    val status = this.status?.toClassStatus ?: ClassStatus.NONE

    // Matching is exact and case-sensitive: "pick-a-spot" gives PAS, but "Pick-A-Spot", a null
    // format or any other value gives OTHER.
    val layoutFormat = when (this.layoutFormat) {
        "first-come-first-serve" -> LayoutFormat.FCFS
        "pick-a-spot" -> LayoutFormat.PAS
        else -> LayoutFormat.OTHER
    }

    // Takes the first reservation whose isBookedForMe is exactly true, with null counting as not
    // booked; for example, flags [false, true (id r2), true (id r3)] yield r2, and a null or empty
    // list falls back to reservationId.
    val id = this.reservations?.firstOrNull { it.isBookedForMe == true }?.id ?: reservationId

    // Booking start is parsed with parseDateTime, while start and geo check-in times use
    // parseIsoDateTime; a missing live-stream flag is stored as false.
    return ClassEntity(
        id = this.id,
        availableSpotCount = this.availableSpotCount,
        bookingStartDatetime = this.bookingStartDatetime?.parseDateTime(),
        isFreeClass = this.isFreeClass,
        capacity = this.capacity,
        classTypeId = this.classType?.id,
        classroomName = this.classroomName,
        isCancelled = this.isCancelled,
        isRemainingSpotCountPublic = this.isRemainingSpotCountPublic,
        isUserGuestReserved = this.isUserGuestReserved,
        isUserReserved = this.isUserReserved,
        isUserWaitlisted = this.isUserWaitlisted,
        layoutFormat = layoutFormat,
        locationId = this.location?.id,
        name = this.name,
        startDateTime = this.startDatetime?.parseIsoDateTime(),
        waitListCount = this.waitlistCount,
        classStatus = status,
        startDate = startDate,
        startTime = startTime,
        userReservationId = id,
        isInLiveStreamWindow = this.inLiveStreamWindow ?: false,
        geoCheckInStartDateTime = this.geoCheckInStartDateTime?.parseIsoDateTime(),
        geoCheckInEndDateTime = this.geoCheckInEndDateTime?.parseIsoDateTime(),
        locationLatitude = this.location?.latitude,
        locationLongitude = this.location?.longitude,
        isLateCancelOverridden = this.isLateCancelOverridden,
    )
}

internal fun ClassTagsResponse.toClassTags(): ClassTags {
    Logger.instance.logEntry()
    return ClassTags(
        id = this.id,
        name = this.name,
        slug = this.slug
    )
}

/**
 * A null isLiveStream becomes false; the other fields are copied as they are.
 */
internal fun ClassTypeResponse.toClassType(): ClassType {
    Logger.instance.logEntry()
    return ClassType(
        id = this.id,
        description = this.description,
        duration = this.duration,
        durationFormatted = this.durationFormatted,
        name = this.name,
        isLiveStream = this.isLiveStream ?: false
    )
}

internal fun ClassResponse.toScheduledClass(
    themePersistence: ThemeStore
): ScheduledClass {
    Logger.instance.logEntry()

    // Mapping ClassEntity
    val classEntity = this.toClassEntity()

    // Mapping Location
    val location = this.location?.run {
        // When a location is present, its regionResponse must be non-null, because the !! throws
        // otherwise; a null location leaves location null.
        toLocation(this.regionResponse!!)
    }

    // Mapping Instructors
    val instructors = this.instructors.map { instructor ->
        Logger.instance.logVerbose { "map: instructorResult=$instructor" }
        instructor.toInstructor(themePersistence)
    }

    // Mapping ClassType
    val classType = this.classType?.toClassType()

    // Mapping SpotOptions
    val spotOptions = this.spotOptions

    // Mapping Spots
    val spots = this.layout?.spots?.map { spotResult ->
        Logger.instance.logVerbose { "map: SpotResponse=$spotResult" }
        // A missing layout and a missing spot list both give an empty list rather than null.
        spotResult.toSpot()
    } ?: emptyList()

    // Mapping Class Tags
    val classTags = this.classTags.map { it.toClassTags() }

    // spotOptions is passed through unmapped, and the entity was built without a reservationId
    // fallback, so userReservationId comes only from the embedded reservations.
    return ScheduledClass(
        classEntity = classEntity,
        instructors = instructors,
        location = location,
        classType = classType,
        spotOptions = spotOptions,
        layoutSpots = spots,
        classTags = classTags,
    )
}

internal fun ClassResultResponse.toScheduledClasses(
    themePersistence: ThemeStore,
): List<ScheduledClass> {
    Logger.instance.logEntry()
    // Maps results one by one in response order, so empty results give an empty list.
    return this.results.map { result ->
        Logger.instance.logVerbose { "map: ClassResponse=$result" }
        result.toScheduledClass(themePersistence)
    }
}

internal fun ClassResultResponse.toScheduledClassesWithPagination(
    themePersistence: ThemeStore,
): PaginatedScheduledClasses {
    Logger.instance.logEntry()
    // Only the nested meta object of the pagination wrapper is kept.
    return PaginatedScheduledClasses(
        scheduledClasses = this.toScheduledClasses(themePersistence),
        pagination = this.paginationMeta.meta
    )
}
