/*
 * Builds display data from reservations: a title, the spots booked in one class for the user and
 * for others, a spot suffix, and a calendar item whose end time is the start plus the class
 * duration.
 */
package app.display

import android.content.res.Resources
import app.core.AddressFormatter
import app.tracing.Logger.logInfo
import app.tracing.Logger.logVerbose
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.toNamesDisplayString
import com.caldano.homelifestyleclub.R

fun Reservation.reservationTitle(brandName: String): String {
  logVerbose()
  val className = scheduledClass.classEntity.name
  val locationName = scheduledClass.location?.name ?: ""
  val with = GrittyApplication.getInstance().resources.getString(R.string.with)
  val instructorNames =
      (scheduledClass.instructors.toNamesDisplayString()?.let { "$with $it" } ?: "")
  // Empty location or instructor parts are not removed, so the title can hold extra spaces.
  return "$className @ $brandName $locationName $instructorNames"
}

fun List<Reservation>.findBookedSpots(classId: String): Pair<Spot?, List<Spot>> {
  logVerbose()
  // These are reservations the user made for someone else in this class; their non-null spots
  // become the second element.
  val groupSet = this.filter {
    logInfo { "filter: Reservation=$it" }
    it.isBookedByMe && !it.isBookedForMe && (classId == it.scheduledClass.classEntity.id)
  }
  val otherBookings = groupSet.mapNotNull { it.spot }
  // The first reservation booked for the user in this class supplies the first element, or null if
  // there is none.
  val bookedSpot = this.firstOrNull { reservation ->
    reservation.isBookedForMe && (classId == reservation.scheduledClass.classEntity.id)
  }?.spot
  logInfo{"Pair($bookedSpot to $otherBookings)"}
  return bookedSpot to otherBookings
}

fun Reservation.spotLabel(resources: Resources): String {
  logVerbose()
  // For a spot named A3 this yields " - " plus the spot word and A3; a null or blank name yields
  // an empty string.
  val name = spot?.name.let { if (it.isNullOrBlank()) "" else " - ${resources.getString(R.string.spot)} $it" }
  logInfo { "name=$name" }
  return name
}

fun Reservation.toCalendarItem(tenantConfig: TenantConfig): ReservationCalendarItem {
  logVerbose()
  // A missing start time gives 0 and a missing duration gives 0 minutes; duration is in minutes,
  // so 45 becomes 2,700,000 ms.
  val startMillis = scheduledClass.classEntity.startDateTime?.millis ?: 0L
  val classDuration = scheduledClass.classType?.duration ?: 0
  val durationMillis = classDuration * 60 * 1000
  val endMillis = startMillis + durationMillis
  logInfo{"startMillis: $startMillis, endMillis: $endMillis, duration: $durationMillis" }
  return ReservationCalendarItem(
    id = this.id,
    classDuration = classDuration,
    startTimeMillis = startMillis,
    endTimeMillis = endMillis,
    description = scheduledClass.classType?.description ?: "",
    title = reservationTitle(tenantConfig.brandName),
    timeZone = scheduledClass.location?.timezone ?: "",
    location = AddressFormatter.format(scheduledClass.location?.formattedAddress)
  )
}
