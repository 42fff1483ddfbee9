/*
 * Product carries a catalog product's name, prices, flags, type, display attributes, variants and
 * variant sections, and can be written into and rebuilt from an Android Parcel. writeToParcel
 * writes the fields in a fixed order and createFromParcel reads them back in exactly that order,
 * so adding, removing or reordering a field means changing both. Lists and the map are written as
 * a count followed by their entries, and display attributes and variants use their own
 * writeToParcel and CREATOR.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import app.tracing.Logger

data class Product(
    val id: String,
    val name: String?,
    val price: Double?,
    val priceInclTax: Double?,
    val banner: String?,
    val currencyCode: String?,
    val description: String?,
    val inStock: Boolean?,
    val isPromoted: Boolean?,
    val isUserPromo: Boolean?,
    val productType: ProductType,
    val productDisplayAttributes: List<DisplayAttribute>,
    val shouldDisplayPriceInclusiveTax: Boolean,
    val variants: List<ProductVariant>,
    val variantSections: Map<String, List<String>>,
) : Parcelable {
    init {
        Logger.logConstruction()
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // The id is read with a non-null assertion, so this throws if a null string sits at
            // this position.
            val id = parcel.readString()!!
            val name = parcel.readString()
            // The presence marker is read first, and a 0 skips the double because the writer wrote
            // none; for example, a price of 9.5 is stored as int 1 then double 9.5.
            val price = if (parcel.readInt() == 0) null else parcel.readDouble()
            val priceInclTax = if (parcel.readInt() == 0) null else parcel.readDouble()
            val banner = parcel.readString()
            val currencyCode = parcel.readString()
            val description = parcel.readString()
            // Nullable booleans use two ints, a marker and then 1 or 0, so inStock = false is
            // written as 1, 0 and null as a single 0.
            val inStock = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isPromoted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isUserPromo = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val productType = ProductType.valueOf(parcel.readString()!!)
            val productDisplayAttributesSize = parcel.readInt()
            // The count read just before sets the capacity and the number of reads, and a count of
            // 0 gives an empty list.
            val productDisplayAttributes = ArrayList<DisplayAttribute>(productDisplayAttributesSize).apply {
                repeat(productDisplayAttributesSize) {
                    add(DisplayAttribute.CREATOR.createFromParcel(parcel))
                }
            }
            val shouldDisplayPriceInclusiveTax = parcel.readInt() != 0
            val variantsSize = parcel.readInt()
            val variants = ArrayList<ProductVariant>(variantsSize).apply {
                repeat(variantsSize) {
                    add(ProductVariant.CREATOR.createFromParcel(parcel))
                }
            }
            val variantSectionsSize = parcel.readInt()
            // A LinkedHashMap keeps the entries in the order they were read, which is the writer's
            // iteration order.
            val variantSections = LinkedHashMap<String, List<String>>(variantSectionsSize).apply {
                repeat(variantSectionsSize) {
                    this[parcel.readString()!!] = parcel.createStringArrayList()
                }
            }
            return Product(id, name, price, priceInclTax, banner, currencyCode, description, inStock, isPromoted, isUserPromo, productType, productDisplayAttributes, shouldDisplayPriceInclusiveTax, variants, variantSections,)
        }
        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
    /**
     * Returns 0, declaring that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Nullable values are preceded by a 0/1 presence marker
        if (this.price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.price)
        }
        if (this.priceInclTax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.priceInclTax)
        }
        parcel.writeString(banner)
        parcel.writeString(currencyCode)
        parcel.writeString(description)
        if (this.inStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.inStock) 1 else 0)
        }
        if (this.isPromoted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isPromoted) 1 else 0)
        }
        if (this.isUserPromo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isUserPromo) 1 else 0)
        }
        parcel.writeString(productType.name)
        // The count goes before the elements so that the reader knows how many to read back.
        parcel.writeInt(productDisplayAttributes.size)
        productDisplayAttributes.forEach {
            it.writeToParcel(parcel, parcelFlags)
        }
        parcel.writeInt(if (shouldDisplayPriceInclusiveTax) 1 else 0)
        parcel.writeInt(variants.size)
        variants.forEach {
            it.writeToParcel(parcel, parcelFlags)
        }
        // Each map entry is written as the key string, then writeStringList, which the reader
        // pairs with createStringArrayList.
        parcel.writeInt(variantSections.size)
        variantSections.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeStringList(value)
        }
    }

}
