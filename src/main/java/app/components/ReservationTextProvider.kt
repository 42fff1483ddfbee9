/*
 * Picks localized check-in and reservation labels from the injected Resources. The spot name is
 * added only when the layout format is PAS and the spot name is not blank.
 */
package app.components

import android.content.res.Resources
import app.tracing.Logger.logPlain
import app.tracing.Logger.logProvide
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class ReservationTextProvider @Inject constructor(private val resources: Resources) {

    init {
        logProvide()
    }

    /**
     * Has four outcomes: checked in or not, each with or without the spot. For example, PAS with
     * spot "A3" and not checked in gives the check_in_with_spot string formatted with "A3". Any
     * other layout format, or a null or blank spot, falls back to the plain check_in or checked_in
     * string.
     */
    fun getCheckInText(
        layoutFormat: LayoutFormat,
        spotName: String?,
        isCheckedIn: Boolean
    ): String {
        logPlain { "spotName=$spotName, isCheckedIn=$isCheckedIn" }
        if (isCheckedIn) {
            return if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrBlank()) {
                resources.getString(R.string.checked_in_with_spot, spotName)
            } else {
                resources.getString(R.string.checked_in)
            }
        } else {
            return if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrBlank()) {
                resources.getString(R.string.check_in_with_spot, spotName)
            } else {
                resources.getString(R.string.check_in)
            }
        }
    }

    /**
     * Equal ids mark the reservation as the user's own. A null userReservationId never equals the
     * non-null component id, so it always takes the guest branch. Both branches apply the same PAS
     * and non-blank spot rule.
     */
    fun getReservedText(
        layoutFormat: LayoutFormat,
        componentReservationId: String,
        userReservationId: String?,
        spotName: String?
    ): String {
        logPlain { "componentReservationId=$componentReservationId, userReservationId=$userReservationId, spotName=$spotName" }
        return if (componentReservationId == userReservationId) {
            if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrBlank()) {
                resources.getString(R.string.spot_with_name, spotName)
            } else {
                resources.getString(R.string.reserved)
            }
        } else {
            if (layoutFormat == LayoutFormat.PAS && !spotName.isNullOrBlank()) {
                resources.getString(R.string.guest_with_spot_name, spotName)
            } else {
                resources.getString(R.string.guest_reserved)
            }
        }
    }
}
