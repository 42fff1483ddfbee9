/*
 * Holds one line of an order and writes it to and reads it from a Parcel in one fixed field order,
 * which Order depends on when it writes its lines inline one after another.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class OrderLine(
    val id: String,
    val displayMessage: String?,
    val isPaymentDeferred: Boolean?,
    val productName: String,
    val quantity: Int,
    val status: String,
    val subtotal: String,
    val total: String,
    val totalTax: String,
    val productDisplayAttributes: String
): Parcelable {

    init {
        Logger.instance.logInit()
    }

    companion object CREATOR : Parcelable.Creator<OrderLine> {
        /**
         * Arguments are read left to right in the order writeToParcel writes them.
         * Parcel.readString returns null for a string that was written as null, which is how
         * displayMessage keeps its null.
         */
        override fun createFromParcel(parcel: Parcel) = OrderLine(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<OrderLine?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(displayMessage)
            // The inner let writes the presence flag 1 before the outer writeInt writes the value,
            // because the argument is evaluated first. For true that gives 1 then 1; for null the
            // let is skipped and only 0 is written, which matches the reader's takeIf.
            writeInt(isPaymentDeferred?.let {
                writeInt(1)
                if (it) 1 else 0
            } ?: 0)
            writeString(productName)
            writeInt(quantity)
            writeString(status)
            writeString(subtotal)
            writeString(total)
            writeString(totalTax)
            writeString(productDisplayAttributes)
        }
    }
}
