/*
 * Holds one credit pack and carries it through a Parcel. writeToParcel and CREATOR must walk the
 * same fields in the same order, since a Parcel holds no field names. Nullable counts and flags
 * are framed by a presence int, so the reader knows whether a value follows.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * A pack of class credits the member owns; counts and flags stay null when the server left them
 * out.
 */
data class Credit(
    val creditsRemaining: Int?,
    val creditsTotal: Int?,
    val creditsUsed: Int?,
    val expirationDate: DateTime?,
    val id: String,
    val expired: Boolean?,
    val validForGuests: Boolean?,
    val name: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Nullable values carry a presence flag: 1 followed by the value, or a lone 0 for null.
            creditsRemaining?.let { writeInt(1); writeInt(it) } ?: run { writeInt(0) }
            creditsTotal?.let { writeInt(1); writeInt(it) } ?: run { writeInt(0) }
            creditsUsed?.let { writeInt(1); writeInt(it) } ?: run { writeInt(0) }
            // A Joda DateTime is Serializable, so it is written whole; a null date reads back as
            // null.
            writeSerializable(expirationDate)
            // id is non-null here, and the reader asserts that with !!.
            writeString(id)
            // A Boolean takes two ints when present: expired = false writes 1, 0, while null
            // writes a single 0.
            expired?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: run { writeInt(0) }
            validForGuests?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: run { writeInt(0) }
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credit> = object : Parcelable.Creator<Credit> {
            // Reads in write order; a 0 flag skips the value read. Example: creditsRemaining = 3
            // was written as 1, 3, so the flag 1 leads to reading 3.
            override fun createFromParcel(parcel: Parcel): Credit = Credit(
                creditsRemaining = if (parcel.readInt() == 0) null else parcel.readInt(),
                creditsTotal = if (parcel.readInt() == 0) null else parcel.readInt(),
                creditsUsed = if (parcel.readInt() == 0) null else parcel.readInt(),
                expirationDate = parcel.readSerializable() as DateTime?,
                id = parcel.readString()!!,
                expired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                validForGuests = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                name = parcel.readString(),
            )

            override fun newArray(size: Int): Array<Credit?> = arrayOfNulls(size)
        }
    }
}
