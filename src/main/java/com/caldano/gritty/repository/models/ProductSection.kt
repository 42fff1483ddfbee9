/*
 * ProductSection groups an id, an optional name and a list of products, and makes them parcelable.
 * The products are written as a count followed by each product's own parcel form, and are read
 * back through Product.CREATOR in the same order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class ProductSection(
    val id: String,
    val name: String?,
    val products: List<Product>,
) : Parcelable {
    init {
        Logger.logConstruction()
    }

    companion object CREATOR : Parcelable.Creator<ProductSection> {
        override fun createFromParcel(parcel: Parcel): ProductSection {
            // The non-null assertion throws if the parcel holds a null string at this position.
            val id = parcel.readString()!!
            val name = parcel.readString()
            val productsSize = parcel.readInt()
            // Each Product read takes exactly the fields that Product writes, so later products
            // line up only while Product's reader and writer agree.
            val products = ArrayList<Product>(productsSize).apply {
                repeat(productsSize) {
                    add(Product.CREATOR.createFromParcel(parcel))
                }
            }

            return ProductSection(id, name, products)
        }
        override fun newArray(size: Int): Array<ProductSection?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(products.size)
        products.forEach {
            it.writeToParcel(parcel, parcelFlags)
        }
    }
}
