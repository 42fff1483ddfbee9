/*
 * Holds a billing cycle's id and optional start and end times, and makes it parcelable. The id is
 * written as a string and both DateTime values as Serializable.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import app.tracing.Logger

data class BillingCycles(
    val id: String,
    val endDateTime: DateTime?,
    val startDateTime: DateTime?
) : Parcelable {
    init {
        Logger.log()
    }

    /**
     * Reads in the write order, end before start. Swapping either side alone would exchange the
     * two dates on the receiving end.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as DateTime?,
        parcel.readSerializable() as DateTime?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(endDateTime)
        parcel.writeSerializable(startDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so the init logging also runs on
     * unparcel.
     */
    companion object CREATOR : Parcelable.Creator<BillingCycles> {
        override fun createFromParcel(parcel: Parcel): BillingCycles {
            return BillingCycles(parcel)
        }

        override fun newArray(size: Int): Array<BillingCycles?> {
            return arrayOfNulls(size)
        }
    }
}
