/*
 * Renders one payment option row with its name, a status line with a short-format date, an
 * optional error text and a check mark. The selection state and error together decide whether the
 * click area sends a PaymentSelection to the sink. Only an unselected option without an error
 * message is clickable. Every branch sets the listener and visibility explicitly, so nothing from
 * an earlier bind survives.
 */
package app.components

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.checkout.PaymentSelection
import app.adapter.ComponentViewHolder
import app.core.DateStyle
import app.core.formatDate
import app.tracing.Logger.logEnter
import app.tracing.Logger.logEvent
import app.tracing.Logger.logInit
import app.ui.MessageSink
import com.caldano.homelifestyleclub.R
import org.joda.time.DateTime

class PaymentViewHolder(
    private val view: View,
    private val paymentSelectSender: MessageSink<PaymentSelection>
) : ComponentViewHolder<PaymentOptionComponent>(view) {

    init {
        logInit()
    }


    private val paymentOptionName by lazy { view.findViewById<TextView>(R.id.text_item_payment) }
    private val paymentOptionExpiration by lazy { view.findViewById<TextView>(R.id.text_item_payment_expiration) }
    private val paymentSelected by lazy { view.findViewById<ImageView>(R.id.icon_check_mark) }
    private val paymentSelectArea by lazy { view.findViewById<FrameLayout>(R.id.payment_select_click_area) }
    private val paymentOptionError by lazy { view.findViewById<TextView>(R.id.text_payment_option_error) }


    override fun bind(previousItem: PaymentOptionComponent?, currentItem: PaymentOptionComponent) {
        logEnter()
        paymentOptionError.setTextColor(Color.RED)
        paymentOptionName.text = currentItem.paymentOption.name

        // descriptionDate is wrapped in a Joda DateTime and formatted with the SHORT style before
        // going into the status line.
        val date = formatDate(DateTime(currentItem.paymentOption.descriptionDate), DateStyle.SHORT)
        // Both name and status are trimmed; for name " Visa " and status "Expires" the text reads
        // "Visa (Expires " followed by the short date and ")".
        paymentOptionExpiration.text = "${currentItem.paymentOption.name?.trim()} (${currentItem.paymentOption.descriptionStatus?.trim()} $date)"

        // An error shows its text and raises the click area's overlay alpha to 0.15 to dim the
        // row; without one, the alpha drops to 0 and the error view is collapsed.
        if (currentItem.paymentOption.errorMessage != null) {
            paymentOptionError.visibility = View.VISIBLE
            paymentOptionError.text = currentItem.paymentOption.errorMessage
            paymentSelectArea.alpha = 0.15f
        } else {
            paymentOptionError.visibility = View.GONE
            paymentSelectArea.alpha = 0.0f
        }

        // Three cases: unselected without an error gets a listener that sends the option,
        // unselected with an error gets none, and selected gets none but shows the check mark.
        if (!currentItem.isSelected) {  //not selected
            if (currentItem.paymentOption.errorMessage == null) {
                paymentSelectArea.setOnClickListener {
                    logEvent { "CLICK: paymentSelected - postEvent SelectedPaymentState.SelectedPayment(${currentItem.paymentOption})"}
                    paymentSelectSender.send(PaymentSelection.SelectedPayment(currentItem.paymentOption))
                }
            } else {
                paymentSelectArea.setOnClickListener(null)
            }
            // INVISIBLE keeps the check mark's space, so rows keep the same layout whether
            // selected or not.
            paymentSelected.visibility = View.INVISIBLE
        } else { //selected
            paymentSelectArea.setOnClickListener(null)
            paymentSelected.visibility = View.VISIBLE
        }
    }
}
