package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A named attribute shown with a product or variant (for example a size or a colour); the value
 * may be absent.
 */
data class DisplayAttribute(
    val name: String,
    val value: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayAttribute> =
            object : Parcelable.Creator<DisplayAttribute> {
                override fun createFromParcel(parcel: Parcel): DisplayAttribute =
                    DisplayAttribute(parcel.readString()!!, parcel.readString())

                override fun newArray(size: Int): Array<DisplayAttribute?> = arrayOfNulls(size)
            }
    }
}
