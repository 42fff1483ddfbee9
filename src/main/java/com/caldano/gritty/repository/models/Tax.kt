/*
 * Parcelable tax line holding an optional name, numeric amount and total string. Writing and
 * reading mirror each other field by field, so a null amount survives a round trip.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class Tax(
    val name: String?,
    val amount: Double?,
    val amountTotal: String?
) : Parcelable {
    init {
        Logger.trace()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
        // A leading flag marks whether an amount follows
        amount?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: run { out.writeInt(0) }

        out.writeString(amountTotal)
    }

    companion object CREATOR : Parcelable.Creator<Tax> {
        override fun createFromParcel(parcel: Parcel): Tax {
            return Tax(
                name = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                amountTotal = parcel.readString()
            )
        }

        override fun newArray(size: Int) = Array<Tax?>(size) { null }
    }
}
