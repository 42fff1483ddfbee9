/*
 * Wraps one Discount for the discount_item_component layout.
 */
package app.components

import app.tracing.Logger
import com.caldano.gritty.repository.models.Discount
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout
import java.util.UUID

@ComponentLayout(layoutId = R.layout.discount_item_component)
data class DiscountItemComponent(val discountItem: Discount, override val id: String =  UUID.randomUUID().toString()) : Component2 {

  init {
    Logger.logCreate()
  }

  override fun isSameComponent(otherComponent: Any): Boolean {
    Logger.logProvide()
    return (otherComponent as? DiscountItemComponent)?.discountItem == discountItem
  }
}
