/*
 * Describes the gift card detail row, bound to its layout through the annotation. Its id defaults
 * to a fixed name, so plain instances compare as the same component.
 */
package app.components

import app.tracing.Logger
import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.homelifestyleclub.R

/**
 * Responsible for showing a Gift Card detail.
 *
 */
@ComponentLayout(layoutId = R.layout.component_gift_card_detail)
data class GiftCardDetailComponent(
    override val id: String = "GiftCardDetailComponent",
) : Component2 {

    init {
        Logger.logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logView()
        // Data-class equality compares only id here, so two instances match exactly when their ids
        // are equal.
        return otherComponent is GiftCardDetailComponent && otherComponent == this
    }

    companion object
}
