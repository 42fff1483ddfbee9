/*
 * Parcelable record of a purchase agreement signature, with an optional URL and signed time.
 * writeToParcel writes the seven fields in declaration order and CREATOR reads them back in that
 * same order, so the two must change together. isSigned travels as an int, 1 for true and 0 for
 * false, and each construction calls Logger.log().
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class PurchaseSignature(
    val purchaseAgreementSignatureId: String,
    val purchaseAgreementSignatureUrl: String?,
    val fulfillmentLocation: String,
    val name: String,
    val isSigned: Boolean,
    val signedDateTime: String?,
    val productName: String
) : Parcelable {
    init {
        Logger.log()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(purchaseAgreementSignatureId)
        out.writeString(purchaseAgreementSignatureUrl)
        out.writeString(fulfillmentLocation)
        out.writeString(name)
        out.writeInt(if (isSigned) 1 else 0)
        out.writeString(signedDateTime)
        out.writeString(productName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseSignature> = object : Parcelable.Creator<PurchaseSignature> {
            // The two nullable fields use plain readString; the other strings are forced non-null
            // with !! and throw if absent.
            override fun createFromParcel(parcel: Parcel): PurchaseSignature =
                PurchaseSignature(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<PurchaseSignature?> {
                return arrayOfNulls(size)
            }
        }
    }
}
