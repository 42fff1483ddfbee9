/*
 * Immutable spot record with a position that can pass through an Android Parcel. A Parcel is read
 * positionally, so writeToParcel and CREATOR.createFromParcel must handle the seven fields in
 * exactly the same order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class Spot(
    val id: String,
    val name: String,
    val isAvailable: Boolean,
    val isPrimary: Boolean,
    val xPosition: Float,
    val yPosition: Float,
    val description: String
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(name)
        // Booleans travel as ints, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        out.writeInt(if (isAvailable) 1 else 0)
        out.writeInt(if (isPrimary) 1 else 0)
        out.writeFloat(xPosition)
        out.writeFloat(yPosition)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Spot> {
        override fun createFromParcel(parcel: Parcel): Spot {
            // Each readString() is asserted non-null, so a parcel carrying a null string here
            // throws instead of building a Spot.
            return Spot(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                isAvailable = parcel.readInt() != 0,
                isPrimary = parcel.readInt() != 0,
                xPosition = parcel.readFloat(),
                yPosition = parcel.readFloat(),
                description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = Array<Spot?>(size) { null }
    }
}
