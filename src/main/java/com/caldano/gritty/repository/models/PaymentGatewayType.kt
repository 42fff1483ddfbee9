package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Which payment gateway a location charges cards through; UNKNOWN for any other value.
 */
enum class PaymentGatewayType : Parcelable {
    STRIPE,
    LEGACY,
    UNKNOWN;

    override fun describeContents(): Int = 0

    // Only the constant name is written.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentGatewayType> =
            object : Parcelable.Creator<PaymentGatewayType> {
                override fun createFromParcel(parcel: Parcel): PaymentGatewayType =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<PaymentGatewayType?> = arrayOfNulls(size)
            }
    }
}
