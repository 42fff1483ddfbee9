/*
 * Carries one product variant's stock, price and option data between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step. Each field is written
 * and read in the same order. Booleans travel as 1 or 0 ints, the nullable stock count goes behind
 * a marker int, and the list and the map each go behind a size count. Each instance, including
 * ones rebuilt from a parcel, calls Logger.log() in init.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class ProductVariant(
    val id: String,
    val currencyCode: String,
    val isInStock: Boolean,
    val numInStock: Int?,
    val price: Double,
    val priceInclTax: Double,
    val displayAttributes: List<DisplayAttribute>,
    val optionValues: Map<String, String>,
    val shouldDisplayPriceInclusiveTax: Boolean
) : Parcelable {
    init {
        Logger.log()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductVariant> = object : Parcelable.Creator<ProductVariant> {
            // Reads fields in exactly the order writeToParcel writes them; the !! reads throw if a
            // non-null string field comes back null.
            override fun createFromParcel(parcel: Parcel): ProductVariant = ProductVariant(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                ArrayList<DisplayAttribute>().apply { repeat(parcel.readInt()) { add(DisplayAttribute.CREATOR.createFromParcel(parcel)) } },
                mutableMapOf<String, String>().apply { repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) } },
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ProductVariant?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(currencyCode)
        out.writeInt(if (isInStock) 1 else 0)
        // A null count is written as a single 0 marker; otherwise a 1 marker followed by the value
        numInStock.apply {
            if (this == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this)
            }
        }
        out.writeDouble(price)
        out.writeDouble(priceInclTax)
        // The count tells CREATOR how many attributes follow; for two attributes this writes 2,
        // then each attribute's own fields.
        out.writeInt(displayAttributes.size)
        displayAttributes.forEach { it.writeToParcel(out, flags) }
        out.writeInt(optionValues.size)
        optionValues.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
        out.writeInt(if (shouldDisplayPriceInclusiveTax) 1 else 0)
    }

}
