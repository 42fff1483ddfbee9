/*
 * Wraps a DialogMessage in one of two parcelable check-in kinds, first-time or unsigned waiver,
 * each exposing it as dialogMessage.
 */
package ui.locationselect

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CheckIn(private val message: DialogMessage) {
	abstract val dialogMessage: DialogMessage

	@Parcelize
	data class FirstTimeCheckIn(override val dialogMessage: DialogMessage) : CheckIn(dialogMessage), Parcelable
	@Parcelize
	data class UnsignedWaiverCheckIn(override val dialogMessage: DialogMessage) : CheckIn(dialogMessage), Parcelable
}
