/*
 * Holds a product with the location and booking context its card needs to open a purchase page;
 * its id is the product id.
 */
package app.components

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Product
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.product_card)
data class ProductCardComponent(
    val product: Product,
    val locationId: String,
    val locationName: String,
    val singleStepBuyingBooking: Boolean,
    val classId: String,
    val reservationType: ReservationType,
    val isForSelf: Boolean,
    val guestEmail: String,
    val spotId: String
) : Component {

    init {
        Logger.logConstructor()
    }

    override val id: String = product.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logMethod()
        // Both product and location id must match; any other type casts to null, which never
        // equals the non-null product, so the result is false.
        return product == (otherComponent as? ProductCardComponent)?.product
                && (otherComponent as? ProductCardComponent)?.locationId == locationId
    }
}
