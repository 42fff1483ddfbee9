/*
 * Carries an agreement record that Android can pass through a Parcel. writeToParcel writes the
 * eight strings in declaration order, and the Parcel constructor, reached via
 * CREATOR.createFromParcel, reads them back in that same order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class AsyncAgreement(
    val id: String,
    val agreementId: String?,
    val brokerId: String?,
    val signaturePdfUrl: String?,
    val signedDatetime: String?,
    val userId: String?,
    val isSigned: String?,
    val compiledAgreementText: String?
) : Parcelable {
    init {
        Logger.log()
    }

    /**
     * Reads must mirror writeToParcel's order field for field. id is forced non-null with !!, so a
     * parcel holding null in that first slot throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(agreementId)
        parcel.writeString(brokerId)
        parcel.writeString(signaturePdfUrl)
        parcel.writeString(signedDatetime)
        parcel.writeString(userId)
        parcel.writeString(isSigned)
        parcel.writeString(compiledAgreementText)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray only allocates a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AsyncAgreement> {
        override fun createFromParcel(parcel: Parcel): AsyncAgreement {
            return AsyncAgreement(parcel)
        }

        override fun newArray(size: Int): Array<AsyncAgreement?> {
            return arrayOfNulls(size)
        }
    }
}
