/*
 * Binds a CreditCardComponent to a payment-method row. It shows the card label and expiry, plus a
 * legacy-usage line when that label is not blank. A selected card gets a check mark and no click
 * handler. An unselected card sends CardSelected with the card id and isEditable to a MessageSink
 * when tapped. The chevron is shown or hidden independently of selection.
 */
package app.components

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.checkout.CreditCardState
import app.tracing.Logger
import app.ui.MessageSink
import app.ui.formatCardLabel
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

/**
 * cardSelectSender is where tap messages go. The holder never changes the selection itself; it
 * waits for a rebind with new isSelected values.
 */
class PaymentOptionViewHolder(
    view: View,
    private val cardSelectSender: MessageSink<CreditCardState>
) : ComponentViewHolder<CreditCardComponent>(view) {

    init {
        Logger.logInit()
    }

    private val paymentOptionName by lazy { view.findViewById<TextView>(R.id.text_item_payment) }
    private val paymentOptionExpiration by lazy { view.findViewById<TextView>(R.id.text_item_payment_expiration) }
    private val paymentSelectArea by lazy { view.findViewById<FrameLayout>(R.id.payment_select_click_area) }
    private val chevron by lazy { view.findViewById<ImageView>(R.id.icon_chevron) }
    private val checkMarkIcon by lazy { view.findViewById<ImageView>(R.id.icon_check_mark) }
    /**
     * This label is shown only for cards whose legacyUsagesLabel has non-whitespace text.
     */
    private val paymentLegacyUsageLocations by lazy { view.findViewById<TextView>(R.id.text_item_legacy_usage_locations) }

    override fun bind(previous: CreditCardComponent?, current: CreditCardComponent) {
        Logger.logDebug()
        val isSelected = current.isSelected
        // Blank and whitespace-only labels both hide the view with GONE, so the row collapses
        // instead of keeping empty space.
        if (current.creditCard.legacyUsagesLabel.isNotBlank()) {
            paymentLegacyUsageLocations.visibility = View.VISIBLE
            paymentLegacyUsageLocations.text = current.creditCard.legacyUsagesLabel
        } else {
            paymentLegacyUsageLocations.visibility = View.GONE
        }
        // formatCardLabel builds the visible name from the whole card, not from a single field.
        paymentOptionName.text = current.creditCard.formatCardLabel()
        paymentOptionExpiration.text = current.creditCard.expiration
        if (isSelected) {
            // Remove click listener for the currently selected card
            paymentSelectArea.setOnClickListener(null)
        } else {
            // The lambda reads current when it fires, so it reports the card bound in this call
            // even after the row is recycled.
            paymentSelectArea.setOnClickListener {
                Logger.logLazy {
                    "CLICK: paymentSelectArea - postEvent CreditCardSelectEvent.CardSelected(${current.creditCard.id}, ${current.creditCard.isEditable})"
                }
                // isEditable travels with the id so the receiver learns both facts without looking
                // the card up.
                cardSelectSender.send(CreditCardState.CardSelected(current.creditCard.id, current.creditCard.isEditable))
            }
        }
        //Show check mark for the currently selected card
        checkMarkIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
        //Show chevron if there needs to be a chevron on the card row
        chevron.visibility = if (current.showChevron) View.VISIBLE else View.GONE
    }
}
