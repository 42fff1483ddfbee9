package com.caldano.gritty.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Kind of reservation asked for: a normal booking, a place on the waitlist, or standby. Sent as
 * the reservation_type of a ReserveForm; parcels carry the constant by name.
 */
enum class ReservationType : Parcelable {
    @SerializedName("standard")
    STANDARD,

    @SerializedName("waitlist")
    WAITLIST,

    @SerializedName("standby")
    STANDBY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationType> =
            object : Parcelable.Creator<ReservationType> {
                override fun createFromParcel(parcel: Parcel): ReservationType =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<ReservationType?> = arrayOfNulls(size)
            }
    }
}
