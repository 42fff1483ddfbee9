/*
 * Holds one way to pay, optionally backed by a Credit or a Membership, and flattens itself to a
 * Parcel and back. Fields are written and read in one fixed order, so a field added on one side
 * must be added on the other side at the same position.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class PaymentOption(
        val id: String,
        val name: String?,
        val description: String?,
        val descriptionStatus: String?,
        val descriptionDate: String?,
        val errorMessage: String?,
        val credit: Credit?,
        val membership: Membership?
) : Parcelable {

    init {
        Logger.filters()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(descriptionStatus)
        out.writeString(descriptionDate)
        out.writeString(errorMessage)
        // A 0 or 1 flag comes before each nested object so the reader knows whether that object's
        // fields follow; a null credit writes only the 0.
        if (credit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            credit.writeToParcel(out, flags)
        }
        if (membership == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            membership.writeToParcel(out, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentOption> {
            // Reads the six strings first, then reads each flag before deciding whether to parse
            // the nested object; id is required, and a null id throws.
            override fun createFromParcel(`in`: Parcel): PaymentOption {
                return PaymentOption(
                        id = `in`.readString()!!,
                        name = `in`.readString(),
                        description = `in`.readString(),
                        descriptionStatus = `in`.readString(),
                        descriptionDate = `in`.readString(),
                        errorMessage = `in`.readString(),
                        credit = if (`in`.readInt() == 0) null else Credit.CREATOR.createFromParcel(`in`),
                        membership = if (`in`.readInt() == 0) null else Membership.CREATOR.createFromParcel(`in`)
                )
            }

            override fun newArray(size: Int): Array<PaymentOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
