/*
 * Extension functions on ScheduledClass that turn its classEntity, spotOptions, location and
 * classType into booking and display decisions: check-in windows measured against the current
 * clock, a title string, a reservable type chosen from spot availability, a class state and a
 * share payload. getClassState relies on the three status checks, calling them only after the
 * user's own reservation flags have been ruled out. The time-based checks read DateTime.now(), so
 * the same class can give different answers over time. Each function logs through Logger.instance
 * and returns a fresh value without changing the class.
 */
package app.display

import app.core.isWithinInterval
import app.core.localizedFullDate
import app.core.localizedShortTime
import app.tracing.Logger
import com.caldano.gritty.repository.models.ClassState
import com.caldano.gritty.repository.models.ClassStatus
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.TenantConfig
import org.joda.time.DateTime
import java.util.Locale

/**
 * True only when the geo check-in cut-off falls after class start and the current time is still
 * before that cut-off; e.g. start 10:00, cut-off 10:15, now 10:05 gives true, while now 10:20
 * gives false.
 */
fun ScheduledClass.isLateCheckInAllowed(): Boolean {
    Logger.instance.logVerbose()
    // A missing start time is taken as epoch zero, so any later cut-off passes the after-start
    // test.
    val classStartDateTimeMillis = (this.classEntity.startDateTime?.millis ?: 0L)
    // Joda's DateTime constructor turns a null argument into the current instant, so a missing
    // cut-off becomes a moment just before now is read and the before-cut-off test fails.
    val geoCheckInEndDateTime = DateTime(this.classEntity.geoCheckInEndDateTime).millis
    val now = DateTime.now().millis
    val isTimeBeforeGeoCheckInCutOff = now < geoCheckInEndDateTime
    val isGeoCheckInCutOffAfterStartTime = geoCheckInEndDateTime > classStartDateTimeMillis

    val allowLateCheckIn = isGeoCheckInCutOffAfterStartTime && isTimeBeforeGeoCheckInCutOff

    // Only the cut-off-after-start part is reported here
    Logger.instance.logInfo {
        "allowLateCheckIn=$isGeoCheckInCutOffAfterStartTime"
    }
    return allowLateCheckIn
}

/**
 * Builds "<date> @ <time> <zone>", adding the location timezone only for live-stream classes; the
 * final trim drops the trailing space when the zone is blank, and a missing time yields the date
 * alone.
 */
fun ScheduledClass.getClassTitle(): String {
    Logger.instance.logVerbose()
    val onlineClassTimeZone = if (this.classType?.isLiveStream == true) this.location?.timezone
            ?: "" else ""
    val formattedDate = this.classEntity.startDate?.localizedFullDate() ?: ""
    val formattedTime = this.classEntity.startTime?.localizedShortTime() ?: ""
    return if (formattedTime.isEmpty()) formattedDate.trim()
    else "$formattedDate @ $formattedTime $onlineClassTimeZone".trim()
}

/**
 * Cases are tried top to bottom and the first match wins; if none matches, NonReservable is kept.
 * A null waitlist availability counts as an open waitlist. E.g. PAS with primary 0, secondary 2,
 * standby 0 and waitlist 0 matches the second case and gives PAS.Standard, while secondary 2,
 * standby 1 and waitlist null gives SecondaryAndStandByAndWaitlist.
 */
fun ScheduledClass.getReservableType(): ReservableType {
    Logger.instance.logVerbose { "reservableType" }
    var reservableType: ReservableType = ReservableType.NonReservable
    val spotOptions = this.spotOptions
    val waitlistAvailability: Int? = spotOptions.waitListAvailability
    val waitlistCount = this.classEntity.waitListCount

    when (this.classEntity.layoutFormat) {
        LayoutFormat.PAS -> {
            when {
                spotOptions.primaryAvailability > 0 -> reservableType = ReservableType.PAS.Standard
                spotOptions.secondaryAvailability > 0 && spotOptions.standbyAvailability == 0 && waitlistAvailability == 0 ->
                    reservableType = ReservableType.PAS.Standard
                spotOptions.secondaryAvailability > 0 && spotOptions.standbyAvailability > 0 && (waitlistAvailability == null || waitlistAvailability > 0) ->
                    reservableType = ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist(
                        waitlistCount
                    )
                // Reached with secondary and standby open only when the waitlist availability is
                // non-null and not positive, since the case above takes null and positive values.
                spotOptions.secondaryAvailability > 0 && spotOptions.standbyAvailability > 0 ->
                    reservableType = ReservableType.PAS.NonStandard.SecondaryAndStandby
                // Reached only with standby at zero, because any secondary-plus-standby
                // combination is taken by the case above.
                spotOptions.secondaryAvailability > 0 && (waitlistAvailability == null || waitlistAvailability > 0) ->
                    reservableType =
                        ReservableType.PAS.NonStandard.SecondaryAndWaitlist(waitlistCount)
                spotOptions.standbyAvailability > 0 && (waitlistAvailability == null || waitlistAvailability > 0) ->
                    reservableType =
                        ReservableType.PAS.NonStandard.StandbyAndWaitlist(waitlistCount)
                spotOptions.standbyAvailability > 0 -> reservableType =
                    ReservableType.PAS.NonStandard.Standby
                waitlistAvailability == null || waitlistAvailability > 0 -> reservableType =
                    ReservableType.PAS.NonStandard.WaitList(waitlistCount)
            }
        }
        else -> {
            // Non-PAS layouts ignore secondary availability and check only primary, then standby,
            // then waitlist.
            when {
                spotOptions.primaryAvailability > 0 -> reservableType = ReservableType.FCFS.Standard
                spotOptions.standbyAvailability > 0 -> reservableType = ReservableType.FCFS.Standby
                waitlistAvailability == null || waitlistAvailability > 0 -> reservableType =
                    ReservableType.FCFS.WaitList(waitlistCount)
            }
        }
    }
    Logger.instance.logInfo {
        "reservableType=$reservableType"
    }
    return reservableType
}

/**
 * True in the gap between the cut-off and class start; e.g. cut-off 9:45, start 10:00, now 9:50
 * gives true, while now 10:05 gives false. A missing start time counts as zero, so the result is
 * then false.
 */
fun ScheduledClass.isPastGeoCheckInCutOff(): Boolean {
    Logger.instance.logVerbose()
    val classStartDateTimeMillis = (this.classEntity.startDateTime?.millis ?: 0L)
    // A class without a check-in cut-off is never past it.
    val geoCheckInEndDateTime = this.classEntity.geoCheckInEndDateTime?.millis ?: return false
    val now = DateTime.now().millis
    val isPastGeoCheckInCutOffTime =
        now > geoCheckInEndDateTime && now < classStartDateTimeMillis

    Logger.instance.logInfo {
        "isPastGeoCheckInCutOffTime=$isPastGeoCheckInCutOffTime"
    }
    return isPastGeoCheckInCutOffTime
}

fun ScheduledClass.isClassFull(): Boolean {
    Logger.instance.logVerbose {
        val isStatusClassFull = this.classEntity.classStatus == ClassStatus.CLASS_FULL
        "isStatusClassFull=$isStatusClassFull"
    }

    return this.classEntity.classStatus == ClassStatus.CLASS_FULL
}

fun ScheduledClass.isWaitlistFull(): Boolean {
    Logger.instance.logVerbose {
        val isStatusWaitlistFull = this.classEntity.classStatus == ClassStatus.WAITLIST_FULL
        "isStatusWaitlistFull=$isStatusWaitlistFull"
    }

    return this.classEntity.classStatus == ClassStatus.WAITLIST_FULL
}

fun ScheduledClass.isWaitlistOnly(): Boolean {
    Logger.instance.logVerbose {
        val isStatusWaitlistOnly = this.classEntity.classStatus == ClassStatus.WAITLIST_ONLY
        "isStatusWaitlistOnly=$isStatusWaitlistOnly"
    }
    return this.classEntity.classStatus == ClassStatus.WAITLIST_ONLY
}

/**
 * The user's own flags take priority over the class status, and RESERVE is the default when
 * nothing matches. A guest reservation yields GUEST_RESERVED only when isGuestReservedAllowed is
 * false; otherwise the status checks below decide.
 */
fun ScheduledClass.getClassState(isGuestReservedAllowed: Boolean): ClassState {
    Logger.instance.logVerbose()
    var classState: ClassState = ClassState.RESERVE

    when {
        this.classEntity.isUserWaitlisted == true -> classState = ClassState.WAITLISTED
        this.classEntity.isUserReserved == true -> classState = ClassState.RESERVED
        this.classEntity.isUserGuestReserved == true && !isGuestReservedAllowed -> classState =
            ClassState.GUEST_RESERVED
        this.isWaitlistOnly() -> classState = ClassState.WAITLIST_ONLY
        this.isWaitlistFull() -> classState = ClassState.WAITLIST_FULL
        this.isClassFull() -> classState = ClassState.CLASS_FULL
    }

    Logger.instance.logInfo {
        "classState=$classState"
    }
    return classState
}

/**
 * Holds only for a reservation that is neither standby nor waitlist, compared case-insensitively,
 * and only when both window bounds exist; a null status counts as neither. The interval test
 * itself is delegated to isWithinInterval.
 */
fun ScheduledClass.isWithinGeoCheckIn(dateTime: DateTime, reservationSpotStatus: String?): Boolean {
    Logger.instance.logVerbose {
        val geoCheckinStartDateTime = this.classEntity.geoCheckInStartDateTime
        val geoCheckinEndDateTime = this.classEntity.geoCheckInEndDateTime
        "dateTime=$dateTime, geoCheckinStartDateTime=$geoCheckinStartDateTime, geoCheckinEndDateTime=$geoCheckinEndDateTime, reservationStatus=$reservationSpotStatus"
    }

    val isStandby = reservationSpotStatus?.uppercase(Locale.getDefault()) == "STANDBY"
    val isWaitlist = reservationSpotStatus?.uppercase(Locale.getDefault()) == "WAITLIST"
    val startTime = this.classEntity.geoCheckInStartDateTime
    val endTime = this.classEntity.geoCheckInEndDateTime

    return !isStandby && !isWaitlist && startTime != null && endTime != null && dateTime.isWithinInterval(startTime, endTime)
}

/**
 * Returns null unless the start date-time, start date and location are all present.
 */
fun ScheduledClass.toShareScheduledClass(tenantConfig: TenantConfig): ShareScheduledClass? {
    Logger.instance.logVerbose()

    val startDateTime: DateTime? = this.classEntity.startDateTime
    val startDate: String? = this.classEntity.startDate
    val locationName: Location? = this.location
    if (startDateTime != null && startDate != null && locationName != null) {
        // Stays empty when the class has no start time, so the share payload then carries a blank
        // time.
        var startTime = ""
        val brandName = tenantConfig.brandName
        this.classEntity.startTime?.let { dateTime ->
            startTime = dateTime.localizedShortTime()
        }
        val shareStartDate = startDate.let { it.localizedFullDate() }
        val locationTitle = locationName.name
        val brandUrl = tenantConfig.brandUrl
        val layoutFormat = this.classEntity.layoutFormat

        return ShareScheduledClass(
            brandName,
            startTime,
            shareStartDate,
            locationTitle,
            brandUrl,
            layoutFormat
        )
    } else {
        return null
    }
}
