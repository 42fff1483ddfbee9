/*
 * Shows the quantity of a variant selection and lets the user change it through a dialog. bind
 * writes the quantity as text and installs a click listener that captures the bound component. A
 * click records analytics, opens a QuantityFragment seeded with the displayed text, and when that
 * fragment reports a value, sends a copy of the selection with the new quantity to the
 * variant-selection sink.
 */
package app.components

import android.view.View
import android.widget.TextView
import analytics.AnalyticsTracker
import analytics.UserAction
import app.checkout.VariantSelection
import app.tracing.Logger
import app.ui.MessageSink
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder
import ui.locationselect.QuantityFragment

class QuantityViewHolder2(
    view: View,
    private val navigator: Navigator,
    private val variantSelectionEvents: MessageSink<VariantSelection>,
    private val eventAnalytics: AnalyticsTracker,
) : ComponentViewHolder<VariantQtyComponent>(view) {
    private val qtyAmountView by lazy {
        view.findViewById<TextView>(R.id.label_qty_amount)
    }

    init {
        Logger.logCreate()
    }

    override fun bind(previous: VariantQtyComponent?, current: VariantQtyComponent) {
        Logger.logDebug()
        // The same string is displayed and passed to the dialog, so the dialog opens on the value
        // the user sees.
        val quantityString = "${current.variantSelection.qty}"
        qtyAmountView.text = quantityString
        qtyAmountView.setOnClickListener { view ->
            onQuantityClicked(quantityString, current, view)
        }
    }

    private fun onQuantityClicked(
        quantityString: String,
        current: VariantQtyComponent,
        view: View
    ) {
        Logger.logPlain { "CLICK: qtyAmount" }
        eventAnalytics.userTapped(UserAction.ADDONS_QUANTITY_TAPPED)
        QuantityFragment.newInstance(quantityString).apply {
            // The reported string is parsed with toInt, so for "3" the copied selection has qty 3
            // and every other field unchanged; text that isn't an integer makes toInt throw.
            onQuantitySelected = {
                val newVariantSelection = current.variantSelection.copy(qty = it.toInt())
                Logger.logPlain { "postEvent newVariantSelection=$newVariantSelection" }
                variantSelectionEvents.send(newVariantSelection)
            }
            Logger.logPlain { "navigator.show(quantityDialog)" }
            navigator.show(this)
        }
    }
}
