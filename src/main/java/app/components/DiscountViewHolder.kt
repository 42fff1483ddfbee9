/*
 * Shows one discount as a code-or-name label and a price line built from the dash string resource.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

class DiscountViewHolder(private val view: View) : ComponentViewHolder<DiscountItemComponent>(view) {
    init {
        Logger.traceInit()
    }

    private val discountCodeText by lazy { view.findViewById<TextView>(R.id.text_discount_code) }
    private val discountPriceText by lazy { view.findViewById<TextView>(R.id.text_discount_price) }

    override fun bind(previous: DiscountItemComponent?, current: DiscountItemComponent) {
        Logger.traceCall()
        // Automatic discounts show their name; all others show their code.
        discountCodeText.text = if (!current.discountItem.isAutomatic) {
            current.discountItem.code
        } else {
            current.discountItem.name
        }
        // amountTotal is passed as the format argument of R.string.dash, used as given.
        discountPriceText.text = view.context.getString(R.string.dash, current.discountItem.amountTotal)
    }
}
