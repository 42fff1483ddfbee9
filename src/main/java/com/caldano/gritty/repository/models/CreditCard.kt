/*
 * Carries a saved or one-time card between screens through a Parcel, the write order in
 * writeToParcel matching the read order in CREATOR field by field. Nullable strings go through
 * writeString and readString, which keep null. isEditable is stored as an int, and processingType
 * uses its own Parcelable form. Missing processingType, location ids or label fall back to their
 * defaults on read.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A saved card, or a one-time card entered for a single purchase (then processingType says how it
 * is charged). usageLocationIds are the ids of the locations the card may be used at.
 */
data class CreditCard(
    val id: String,
    val formattedAddress: List<String?>? = null,
    val address1: String? = null,
    val address2: String? = null,
    val cardType: String? = null,
    val city: String? = null,
    val isEditable: Boolean = false,
    val country: String? = null,
    val expiration: String? = null,
    val name: String? = null,
    val lastFour: String? = null,
    val postalCode: String? = null,
    val stateOrProvince: String? = null,
    val processingType: ProcessingType = ProcessingType.None,
    val usageLocationIds: List<String> = emptyList(),
    val legacyUsagesLabel: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            // A presence flag comes first: 1 then the list, or 0 alone when the address list is
            // null.
            formattedAddress?.let { writeInt(1); writeStringList(it) } ?: run { writeInt(0) }
            writeString(address1)
            writeString(address2)
            writeString(cardType)
            writeString(city)
            // Stored as 1 or 0; on read any non-zero int counts as true.
            writeInt(if (isEditable) 1 else 0)
            writeString(country)
            writeString(expiration)
            writeString(name)
            writeString(lastFour)
            writeString(postalCode)
            writeString(stateOrProvince)
            // processingType is written in its Parcelable form, so the reader passes
            // ProcessingType's class loader. A null read falls back to ProcessingType.None.
            writeParcelable(processingType, flags)
            // usageLocationIds is never null, so it is written without a flag; orEmpty guards the
            // read.
            writeStringList(usageLocationIds)
            writeString(legacyUsagesLabel)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCard> = object : Parcelable.Creator<CreditCard> {
            // Reads every field in exactly the order written; id is asserted non-null, and
            // legacyUsagesLabel becomes empty if it reads back null.
            override fun createFromParcel(parcel: Parcel): CreditCard = CreditCard(
                id = parcel.readString()!!,
                formattedAddress = if (parcel.readInt() == 0) null else parcel.createStringArrayList(),
                address1 = parcel.readString(),
                address2 = parcel.readString(),
                cardType = parcel.readString(),
                city = parcel.readString(),
                isEditable = parcel.readInt() != 0,
                country = parcel.readString(),
                expiration = parcel.readString(),
                name = parcel.readString(),
                lastFour = parcel.readString(),
                postalCode = parcel.readString(),
                stateOrProvince = parcel.readString(),
                processingType = parcel.readParcelable(ProcessingType::class.java.classLoader)
                    ?: ProcessingType.None,
                usageLocationIds = parcel.createStringArrayList().orEmpty(),
                legacyUsagesLabel = parcel.readString().orEmpty(),
            )

            override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
        }
    }
}
