/*
 * Reservation is a booking record that can be written to an Android Parcel and rebuilt from one.
 * writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order, so the two must change together or every later field is misread.
 * Nullable objects and numbers are preceded by a 0/1 presence flag. Nullable strings need no flag
 * because writeString and readString carry null themselves.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class Reservation(
    val id: String,
    val bookedBy: String,
    val scheduledClass: ScheduledClass,
    val guestEmail: String?,
    val isBookedByMe: Boolean,
    val isBookedForMe: Boolean,
    val isUpcoming: Boolean,
    val paymentOption: PaymentOption?,
    val reservationType: String,
    val isWaitlistReservation: Boolean,
    val spot: Spot?,
    val status: String,
    val waitlistPosition: Int?,
    val liveStreamUrl: String?,
    val liveStreamBookingWindow: Int?,
    val areAddonsAvailable: Boolean,
    val isChangeSpotsEnabled: Boolean
) : Parcelable {

    /**
     * Runs on every construction, including each instance rebuilt by createFromParcel.
     */
    init {
        Logger.log()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bookedBy)
        // The nested object writes its fields inline here, so ScheduledClass.CREATOR must read
        // exactly what this writes.
        scheduledClass.writeToParcel(parcel, flags)
        parcel.writeString(guestEmail)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isBookedByMe) 1 else 0)
        parcel.writeInt(if (isBookedForMe) 1 else 0)
        parcel.writeInt(if (isUpcoming) 1 else 0)
        // A null paymentOption writes only 0, and the reader then returns null without calling
        // PaymentOption.CREATOR; a 1 means the option's fields follow.
        if (paymentOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentOption.writeToParcel(parcel, flags)
        }
        parcel.writeString(reservationType)
        parcel.writeInt(if (isWaitlistReservation) 1 else 0)
        if (spot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            spot.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        // For waitlistPosition 3 the parcel gets 1 then 3, and for null it gets only 0.
        if (waitlistPosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(waitlistPosition)
        }
        parcel.writeString(liveStreamUrl)
        if (liveStreamBookingWindow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(liveStreamBookingWindow)
        }
        parcel.writeInt(if (areAddonsAvailable) 1 else 0)
        parcel.writeInt(if (isChangeSpotsEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            // Arguments are read by position in the exact write order. The !! reads for id,
            // bookedBy, reservationType and status throw if the parcel held null there.
            return Reservation(
                parcel.readString()!!,
                parcel.readString()!!,
                ScheduledClass.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PaymentOption.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Spot.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android finds the unparceling factory through this static CREATOR field.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = Creator()
    }
}
