/*
 * Fills one checkout line-item row from a LineItemComponent: title, unit price with or without
 * tax, quantity or gift-card recipient details, variant attributes, purchase-agreement status and
 * a deferred-payment message. Views are looked up lazily and reused across binds. A quantity tap
 * opens a QuantityFragment through the navigator, and a remove tap opens a confirmation alert.
 * Both paths end by sending CardAction.QuantityUpdate for the component's id through the event
 * sink, with 0 meaning removal. The companion predicates each start from
 * arePurchaseAgreementsRequired, and bindAgreement uses them to choose the agreement label and
 * colour.
 */
package app.components

import app.adapter.ComponentViewHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.checkout.CardAction
import app.tracing.Logger
import app.ui.MessageSink
import analytics.AnalyticsTracker
import analytics.UserAction
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import ui.locationselect.QuantityFragment

/**
 * The sink, navigator and tracker are used only by the click handlers that bind attaches, never
 * while binding itself.
 */
class LineItemViewHolder(
        private val view: View,
        private val eventSender: MessageSink<CardAction>,
        private val navigator: Navigator,
        private val eventAnalytics: AnalyticsTracker) : ComponentViewHolder<LineItemComponent>(view) {

    init {
        Logger.instance.logInit()
    }

    /**
     * Each view is found on first access and then cached, so findViewById runs once per holder
     * however often bind is called.
     */
    private val lineItemTitle: TextView by lazy { view.findViewById<TextView>(R.id.line_item_title) }
    private val lineItemPrice: TextView by lazy { view.findViewById<TextView>(R.id.line_item_price) }
    private val lineItemDisplayMessage: TextView by lazy { view.findViewById<TextView>(R.id.text_line_item_display_message) }
    private val removeItemButton: TextView by lazy { view.findViewById<TextView>(R.id.button_remove_line_item) }
    private val lineItemQuantity: TextView by lazy { view.findViewById<TextView>(R.id.button_quantity) }
    private val lineItemVariant: TextView by lazy { view.findViewById<TextView>(R.id.text_variant) }
    private val lineItemAgreementLayout: LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.line_item_purchase_agreement_layout) }
    private val lineItemAgreementIcon: ImageView by lazy { view.findViewById<ImageView>(R.id.signed_icon) }
    private val lineItemAgreement: TextView by lazy { view.findViewById<TextView>(R.id.text_line_item_purchase_agreement) }
    private val giftCardEmail: TextView by lazy { view.findViewById<TextView>(R.id.text_line_item_giftcard_email) }
    private val giftCardMessage: TextView by lazy { view.findViewById<TextView>(R.id.text_line_item_giftcard_msg) }
    private val bottomDivider: FrameLayout by lazy { view.findViewById<FrameLayout>(R.id.bottom_divider) }

    /**
     * The checks are layered: pending-many needs required-many, which needs agreements to be
     * required. A line item with arePurchaseAgreementsRequired false therefore answers false to
     * every check here.
     */
    companion object PurchaseAgreementHelper {
        fun hasMultiplePendingAgreements(lineItem: LineItem): Boolean {
            Logger.instance.logMethod()
            // A line needing 3 agreements with 2 pending gives true. With 1 pending it gives
            // false, even though 3 are required.
            return hasMultipleRequiredAgreements(lineItem) && lineItem.pendingPurchaseAgreementCount > 1
        }

        fun hasMultipleRequiredAgreements(lineItem: LineItem): Boolean {
            Logger.instance.logMethod()
            return arePurchaseAgreementsRequired(lineItem) && lineItem.requiredPurchaseAgreementCountForLine > 1
        }

        fun arePurchaseAgreementsRequired(lineItem: LineItem): Boolean {
            Logger.instance.logMethod { "lineItem=$lineItem" }
            return lineItem.arePurchaseAgreementsRequired
        }

        fun areAgreementsSigned(lineItem: LineItem): Boolean {
            Logger.instance.logMethod()
            return lineItem.arePurchaseAgreementsRequired && lineItem.arePurchaseAgreementsSigned
        }

        /**
         * The signed count is only looked at once both the required and signed flags are true.
         */
        fun hasMultipleSignedAgreements(lineItem: LineItem): Boolean {
            Logger.instance.logMethod()
            return lineItem.arePurchaseAgreementsRequired && lineItem.arePurchaseAgreementsSigned && lineItem.signedPurchaseAgreementCount > 1
        }
    }

    /**
     * Every view whose visibility depends on the data is set on both branches, because the holder
     * is reused for other rows and would otherwise keep an earlier row's state. previous is never
     * read.
     */
    override fun bind(previous: LineItemComponent?, current: LineItemComponent) {
        Logger.instance.logMethod()
        // INVISIBLE rather than GONE hides the last row's divider but keeps its space in the
        // layout.
        if (current.lastItem) {
            bottomDivider.visibility = View.INVISIBLE
        } else {
            bottomDivider.visibility = View.VISIBLE
        }

        // A gift card has no quantity control. Its recipient email is always shown, and its
        // message is shown only when it is not blank.
        current.lineItem.giftCardOptions?.let {
            if (it.message.isBlank()) {
                giftCardMessage.visibility = View.GONE
            } else {
                giftCardMessage.visibility = View.VISIBLE
                giftCardMessage.text = view.context.getString(R.string.message_with_colon, it.message)
            }

            lineItemQuantity.visibility = View.GONE

            giftCardEmail.visibility = View.VISIBLE
            giftCardEmail.text = view.context.getString(R.string.recipient_email_colon, it.recipientEmail)
        } ?: run {
            lineItemQuantity.visibility = View.VISIBLE
            giftCardEmail.visibility = View.GONE
            giftCardMessage.visibility = View.GONE
        }

        lineItemTitle.text = current.lineItem.variant?.name

        // The quantity text is set even when the gift-card branch has hidden the button.
        lineItemQuantity.text = lineItemQuantity.context.getString(R.string.qty, current.lineItem.quantity)

        if (current.shouldDisplayPriceIncludeTax) {
            lineItemPrice.text = current.lineItem.unitPriceInclTax
        } else {
            lineItemPrice.text = current.lineItem.unitPrice
        }

        // Both listeners are replaced on every bind, so they capture this binding's component
        // rather than a row shown earlier in the same holder.
        lineItemQuantity.setOnClickListener {
            onQuantityClick(current, this, it)
        }

        removeItemButton.setOnClickListener {
            onRemoveClick(this, current, it)
        }

        val attributes = current.lineItem.variant?.displayAttributes

        // A null variant or null attributes count as blank and hide the variant line.
        if (attributes.isNullOrBlank()) {
            lineItemVariant.visibility = View.GONE
        } else {
            lineItemVariant.visibility = View.VISIBLE
            lineItemVariant.text = current.lineItem.variant?.displayAttributes
        }

        if (PurchaseAgreementHelper.arePurchaseAgreementsRequired(current.lineItem)) {
            bindAgreement(current)
        } else {
            lineItemAgreementIcon.visibility = View.GONE
            lineItemAgreement.visibility = View.GONE
            lineItemAgreementLayout.visibility = View.GONE
        }

        // The message shows only when it is non-blank and isPaymentDeferred is exactly true. A
        // null flag hides it just like false.
        if (current.lineItem.displayMessage.isNullOrBlank()) {
            lineItemDisplayMessage.visibility = View.GONE
        } else if (current.lineItem.isPaymentDeferred == true) {
            lineItemDisplayMessage.visibility = View.VISIBLE
            lineItemDisplayMessage.text = current.lineItem.displayMessage
        } else {
            lineItemDisplayMessage.visibility = View.GONE
        }
    }

    /**
     * Shows whether the line item's purchase agreements are signed (one or several)
     * or still need one or more signatures.
     */
    private fun bindAgreement(component: LineItemComponent) {
        Logger.instance.logMethod()
        lineItemAgreement.visibility = View.VISIBLE
        lineItemAgreementLayout.visibility = View.VISIBLE
        // Several signed agreements are checked first, because areAgreementsSigned is also true in
        // that case and would otherwise pick the singular label. For example, 2 signed gives
        // agreements_signed and 1 signed gives agreement_signed.
        if (PurchaseAgreementHelper.hasMultipleSignedAgreements(component.lineItem)) {
            lineItemAgreementIcon.visibility = View.VISIBLE
            lineItemAgreement.text = view.context.getString(R.string.agreements_signed)
            val color = ContextCompat.getColor(view.context, R.color.positive)
            lineItemAgreement.setTextColor(color)
        } else if (PurchaseAgreementHelper.areAgreementsSigned(component.lineItem)) {
            lineItemAgreementIcon.visibility = View.VISIBLE
            lineItemAgreement.text = view.context.getString(R.string.agreement_signed)
            val color = ContextCompat.getColor(view.context, R.color.positive)
            lineItemAgreement.setTextColor(color)
        } else {
            // Unsigned agreements hide the check icon and use the warning colour. The plural label
            // is chosen only when more than one signature is pending.
            lineItemAgreementIcon.visibility = View.GONE
            if (PurchaseAgreementHelper.hasMultiplePendingAgreements(component.lineItem)) {
                lineItemAgreement.text = view.context.getString(R.string.agreement_signatures_required)
            } else {
                lineItemAgreement.text = view.context.getString(R.string.agreement_signature_required)
            }
            val color = ContextCompat.getColor(view.context, R.color.warning_dark)
            lineItemAgreement.setTextColor(color)
        }
    }

    private fun onQuantityClick(
            current: LineItemComponent,
            holder: LineItemViewHolder,
            it: View) {

        // The dialog starts from the current quantity as text. The value it returns is converted
        // to an Int and sent with this component's id.
        val quantityDialog = QuantityFragment.newInstance(current.lineItem.quantity.toString())
        quantityDialog.onQuantitySelected = {
            Logger.instance.logDebug {
                "postEvent LineItemEvent.QuantityUpdate(${current.id}, ${it.toInt()})"
            }
            holder.eventSender.send(CardAction.QuantityUpdate(current.id, it.toInt()))
        }
        // The tap is recorded when the dialog opens, whether or not a new quantity is picked.
        holder.eventAnalytics.userTapped(UserAction.BUY_CHANGE_QUANTITY_TAPPED)
        Logger.instance.logDebug { "navigator.show(quantityDialog)" }
        holder.navigator.show(quantityDialog)
    }

    private fun onRemoveClick(holder: LineItemViewHolder, current: LineItemComponent, it: View) {
        Logger.instance.logDebug { "CLICK: removeItemButton" }
        // Nothing is sent unless Yes is pressed, and Cancel only dismisses. The remove request
        // goes through the same QuantityUpdate action with quantity 0, so the sink's handler
        // treats it the same way as a quantity change.
        AlertDialog.Builder(holder.removeItemButton.context, R.style.AlertDialogStyle)
            .setMessage(R.string.remove_item_confirm_msg)
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.yes) { _, _ ->
                Logger.instance.logDebug {
                    "postEvent LineItemEvent.QuantityUpdate(${current.id}, 0)"
                }
                holder.eventSender.send(CardAction.QuantityUpdate(current.id, 0))
            }
            .show()
    }
}
