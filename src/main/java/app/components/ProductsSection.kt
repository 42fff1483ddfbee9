/*
 * Describes a list section of products bought for one location. It carries the class, reservation,
 * guest and spot details the rows need, and tells the adapter whether two sections count as the
 * same.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Product
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.product_section_list)
data class ProductsSection(override val id: String,
                      val products: List<Product>,
                      val locationId: String,
                      val locationName: String,
                      val singleStepBuyingBooking: Boolean,
                      val classId: String,
                      val reservationType: ReservationType,
                      val isForSelf: Boolean,
                      val guestEmail: String,
                      val spotId: String
) : Component2 {

    init {
        Logger.logCreate()
    }

    /**
     * Checks if two ProductsSections show the same products for the same location
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logDebug()
        // A non-ProductsSection argument casts to null, which makes the result false. Only
        // products and locationId are compared, so two sections that differ in classId or spotId
        // still count as the same.
        val other = otherComponent as? ProductsSection

        return (this.products == other?.products &&
                this.locationId == other.locationId)
    }

}
