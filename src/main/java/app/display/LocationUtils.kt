/*
 * Formats a Location's city, state and postal code as one line, and checks whether any contact
 * detail is present, reusing that line for the city/state/zip part.
 */
package app.display

import app.tracing.Logger.logInfo
import app.tracing.Logger.logVerbose
import com.caldano.gritty.repository.models.Location

fun Location.formatCityStateZip(): String {
  //Brooklyn, NY 11201
  val cityStateDisplay = if (city.isNullOrBlank() || stateProvince.isNullOrBlank()) {
    "${city.orEmpty()}${stateProvince.orEmpty()}"
  } else {
    "$city, $stateProvince"
  }
  logInfo { "cityStateZipDisplay=$cityStateDisplay $postalCode" }
  // Trim removes the leading or trailing space left when either part is empty.
  return "$cityStateDisplay ${postalCode.orEmpty()}".trim()
}

/**
 * True when any of address, city/state/zip, phone number or email is present
 */
fun Location.hasContactDetails(): Boolean {
  logVerbose()
  return !(address1.isNullOrBlank() &&
      address2.isNullOrBlank() &&
      formatCityStateZip().isBlank() &&
      phoneNumber.isNullOrBlank() &&
      email.isNullOrBlank())
}
