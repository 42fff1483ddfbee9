package com.caldano.gritty.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Open places of a class by kind. A null waitlist availability means the waitlist has no limit.
 */
data class SpotOptions(
    @SerializedName("primary_availability")
    val primaryAvailability: Int = 0,
    @SerializedName("secondary_availability")
    val secondaryAvailability: Int = 0,
    @SerializedName("standby_availability")
    val standbyAvailability: Int = 0,
    @SerializedName("waitlist_availability")
    val waitListAvailability: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(primaryAvailability)
        out.writeInt(secondaryAvailability)
        out.writeInt(standbyAvailability)
        // A presence flag precedes the nullable value: 1 and the value, or a lone 0 for null.
        waitListAvailability?.let { out.writeInt(1); out.writeInt(it) } ?: run { out.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpotOptions> = object : Parcelable.Creator<SpotOptions> {
            override fun createFromParcel(parcel: Parcel): SpotOptions = SpotOptions(
                primaryAvailability = parcel.readInt(),
                secondaryAvailability = parcel.readInt(),
                standbyAvailability = parcel.readInt(),
                waitListAvailability = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int): Array<SpotOptions?> = arrayOfNulls(size)
        }
    }
}
