/*
 * Records one source of payment for an order, with the paid and refunded amounts kept as strings,
 * and parcels it field by field in a fixed order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class PaymentSource(
        val id: String,
        val name: String,
        val amountPaid: String,
        val amountRefunded: String,
        val orderPaymentType: OrderPaymentType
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
        out.writeString(amountPaid)
        out.writeString(amountRefunded)
        // writeValue stores a type tag before the value, so the reader must use readValue rather
        // than a typed read to consume it.
        out.writeValue(orderPaymentType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSource> =
                object : Parcelable.Creator<PaymentSource> {
                    override fun createFromParcel(parcel: Parcel): PaymentSource {
                        // Every string field is required here, so a null read throws; the
                        // readValue result is cast back to OrderPaymentType, with the class loader
                        // supplying the type.
                        return PaymentSource(
                                id = parcel.readString()!!,
                                name = parcel.readString()!!,
                                amountPaid = parcel.readString()!!,
                                amountRefunded = parcel.readString()!!,
                                orderPaymentType = parcel.readValue(PaymentSource::class.java.classLoader) as OrderPaymentType
                        )
                    }

                    override fun newArray(size: Int): Array<PaymentSource?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
