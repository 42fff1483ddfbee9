/*
 * Binds a QuantityComponent to a text row. It shows the quantity, puts a trailing check mark on it
 * when selected, and passes taps to the component's onItemSelected callback with that quantity.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.tracing.Logger
import app.adapter.ComponentViewHolder
import com.caldano.homelifestyleclub.R

class QuantityViewHolder(view: View) : ComponentViewHolder<QuantityComponent>(view) {

    private val quantityTextView: TextView by lazy { view.findViewById(R.id.component_quantity_text) as TextView }

    init {
        Logger.logInit()
    }

    override fun bind(previous: QuantityComponent?, current: QuantityComponent) {
        Logger.logVerbose()
        quantityTextView.text = current.quantity
        // A resource id of 0 means no drawable, so an unselected row clears a check mark left by
        // an earlier bind.
        val checkMarkDrawable = if (current.selected) R.drawable.ic_check_mark else 0
        quantityTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, checkMarkDrawable, 0)
        // The listener is set again on each bind so it captures the component shown now, not one
        // from an earlier bind of this holder.
        quantityTextView.setOnClickListener { onQuantityClick(current, it) }
    }

    private fun onQuantityClick(current: QuantityComponent, it: View) {
        Logger.logTrace { "CLICK: quantityTextView" }
        current.onItemSelected(current.quantity)
    }
}
