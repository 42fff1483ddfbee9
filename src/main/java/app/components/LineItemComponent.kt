/*
 * Wraps one line item with two display flags: whether its price includes tax, and whether it is
 * the last item. It is shown with the line item layout. Its id is the line item's id, while
 * equality, hashing and isSameComponent all compare the line item and both flags.
 */
package app.components

import com.caldano.gritty.repository.models.LineItem
import com.caldano.homelifestyleclub.R
import app.tracing.Logger
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.line_item_component)
class LineItemComponent(
    val lineItem: LineItem,
    val shouldDisplayPriceIncludeTax: Boolean,
    val lastItem: Boolean
) : Component2 {
    override val id = lineItem.id

    init {
        Logger.instance.logInit { "LineItemComponent: shouldDisplayPriceIncludeTax=$shouldDisplayPriceIncludeTax" }
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logEnter()
        // Same as equals. For example, if another item is appended, the former last item's
        // lastItem flips from true to false and it no longer matches its old component.
        return otherComponent is LineItemComponent && otherComponent == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineItemComponent) return false

        if (lineItem != other.lineItem) return false
        if (shouldDisplayPriceIncludeTax != other.shouldDisplayPriceIncludeTax) return false
        return lastItem == other.lastItem
    }

    override fun hashCode(): Int {
        var result = lineItem.hashCode()
        // Each flag becomes 1 or 0 and is folded in with factor 31, following the fields equals
        // checks.
        result = 31 * result + (if (shouldDisplayPriceIncludeTax) 1 else 0)
        result = 31 * result + (if (lastItem) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LineItemComponent(lineItem=$lineItem, shouldDisplayPriceIncludeTax=$shouldDisplayPriceIncludeTax, lastItem=$lastItem)"
    }
}
