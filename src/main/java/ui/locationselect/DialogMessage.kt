/*
 * Holds a dialog's header and sub-header and parcels them by hand, logging each creation.
 */
package ui.locationselect

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger.logCreate

data class DialogMessage(
	val header: String,
	val subHeader: String
) : Parcelable {
	init {
		logCreate()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(header)
		out.writeString(subHeader)
	}

	companion object CREATOR : Parcelable.Creator<DialogMessage> {
		override fun createFromParcel(parcel: Parcel): DialogMessage {
			// Reads header then sub-header, matching writeToParcel's order; a null read throws at
			// the non-null assertion.
			return DialogMessage(parcel.readString()!!, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<DialogMessage?> {
			return arrayOfNulls(size)
		}
	}
}
