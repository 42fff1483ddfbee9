/*
 * Holds one order's amounts, lines, payments, taxes and optional location, and turns it into a
 * Parcel and back. writeToParcel writes each field in declaration order, and the CREATOR companion
 * reads them back in that same order, so the two must change together. Nested OrderLine,
 * PaymentSource, OrderStatus, Tax and Location values write and read their own parts inline in the
 * same Parcel.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger
import org.joda.time.DateTime

data class Order(
    val id: String,
    val currency: String,
    val deferredItemCount: Int,
    val deferredItemTotal: Float,
    val isCancellationAllowed: Boolean?,
    val orderNumber: String,
    val orderLines: List<OrderLine>,
    val paymentSources: List<PaymentSource>,
    val placedDatetime: DateTime,
    val refundTotal: String,
    val status: OrderStatus,
    val subtotal: String,
    val taxes: List<Tax>,
    val total: String,
    val totalDiscount: String,
    val totalTax: String,
    val location: Location?
): Parcelable {

    init {
        Logger.instance.logInit()
    }

    companion object CREATOR: Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {

            // Kotlin evaluates constructor arguments left to right, so each read below takes from
            // the Parcel in exactly the order writeToParcel wrote it. Moving one argument shifts
            // every later read.
            return Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                (0 until parcel.readInt()).map { OrderLine.CREATOR.createFromParcel(parcel) },
                (0 until parcel.readInt()).map { PaymentSource.CREATOR.createFromParcel(parcel) },
                parcel.readSerializable() as DateTime,
                parcel.readString(),
                OrderStatus.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                (0 until parcel.readInt()).map { Tax.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.let { Location.CREATOR.createFromParcel(it) }
            )
        }

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)

            writeString(currency)
            writeInt(deferredItemCount)
            writeFloat(deferredItemTotal)
            // A nullable Boolean takes a presence int and then a value int: null writes just 0,
            // true writes 1 then 1, and false writes 1 then 0. The reader's takeIf returns null on
            // a leading 0 and reads the second int only when the flag is set.
            if (isCancellationAllowed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isCancellationAllowed) 1 else 0)
            }

            writeString(orderNumber)
            // Each list is written as its size followed by its elements, and the reader maps over
            // 0 until that size, so an empty list writes just 0 and reads back as an empty list.
            writeInt(orderLines.size)
            orderLines.forEach { it.writeToParcel(this, flags) }
            writeInt(paymentSources.size)
            paymentSources.forEach { it.writeToParcel(this, flags) }
            // DateTime goes through Java serialization, and the reader casts the result back to
            // DateTime.
            writeSerializable(placedDatetime)

            writeString(refundTotal)

            status.writeToParcel(this, flags)

            writeString(subtotal)
            writeInt(taxes.size)
            taxes.forEach { it.writeToParcel(this, flags) }
            writeString(total)
            writeString(totalDiscount)
            writeString(totalTax)
            // Location uses a 0/1 presence flag like the Boolean above; the reader checks that
            // flag inside takeIf before building the Location from the same Parcel.
            if (location == null) {
                writeInt(0)
            } else {
                writeInt(1)
                location.writeToParcel(this, flags)
            }
        }
    }
}
