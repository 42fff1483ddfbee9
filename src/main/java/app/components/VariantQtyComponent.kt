/*
 * A quantity-picker item model for one variant selection, drawn with the qty layout.
 * Same-component checks use full data-class equality over id and variantSelection.
 */
package app.components

import app.checkout.VariantSelection
import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.component_qty)
data class VariantQtyComponent constructor(
    override val id: String,
    val variantSelection: VariantSelection
) : Component2 {

    init {
        Logger.logInit()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logEntry()
        return if (otherComponent is VariantQtyComponent) {
            // The data-class equality means a changed variantSelection with the same id counts as
            // a different component.
            otherComponent == this
        } else {
            false
        }
    }

}
