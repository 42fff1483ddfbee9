/*
 * Carries the product shown at the top of the product detail list together with a caller-supplied
 * id.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.Product
import com.caldano.homelifestyleclub.R

/**
 * Header component of the product detail list.
 */
@ComponentLayout(layoutId = R.layout.component_product_detail_header)
data class ProductDetailHeaderComponent(
        override val id: String,
        val product: Product
) : Component2 {

    init {
        Logger.logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logDebug()
        // Only the product is compared, so two headers with different ids but equal products count
        // as the same.
        return (otherComponent as? ProductDetailHeaderComponent)?.product == product
    }

    companion object
}
