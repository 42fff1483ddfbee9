/*
 * Binds one InternationalAddressComponent to an address field view: the component's id picks the
 * field's hint and its addressLine fills the text. Both views are looked up once, on first use,
 * and reused across later binds.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout
import com.caldano.homelifestyleclub.R

class AddressViewHolder(view: View) : ComponentViewHolder<InternationalAddressComponent>(view) {
    init {
        Logger.traceInit()
    }

    private val addressLabel by lazy { view.findViewById<MarianaTextInputLayout>(R.id.international_address_line_layout) }
    private val addressInfo by lazy { view.findViewById<TextView>(R.id.international_address_line) }

    override fun bind(
        previous: InternationalAddressComponent?,
        current: InternationalAddressComponent
    ) {
        Logger.traceCall()
        // Five known ids map to localized hint strings; any other id is shown as the hint itself,
        // so an unlisted field appears under its raw id.
        when (current.id) {
            "Address" -> addressLabel.hint =
                GrittyApplication.getInstance().resources.getString(R.string.international_address1)
            "Suburb" -> addressLabel.hint =
                GrittyApplication.getInstance().resources.getString(R.string.international_city)
            "State" -> addressLabel.hint =
                GrittyApplication.getInstance().resources.getString(R.string.international_state_province)
            "Postal Code" -> addressLabel.hint =
                GrittyApplication.getInstance().resources.getString(R.string.international_postal_code)
            "Apartment, Suite, etc." -> addressLabel.hint =
                GrittyApplication.getInstance().resources.getString(R.string.international_address2)
            else -> addressLabel.hint = current.id
        }
        addressInfo.text = current.addressLine
        // Each bind replaces the previous listener, and a click only logs the field's hint and
        // text.
        addressInfo.setOnClickListener {
            Logger.traceMessage { "CLICK: addressInfo for ${addressLabel.hint} is ${addressInfo.text}" }
        }

    }
}
