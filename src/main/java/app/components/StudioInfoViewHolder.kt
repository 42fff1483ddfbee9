/*
 * Binds a StudioDetailsComponent's address, phone number and email to three labels. Each field is
 * handled on its own: text that is non-null and not blank is shown, and anything else hides its
 * label with GONE.
 */
package app.components

import android.view.View
import android.widget.TextView
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

class StudioInfoViewHolder(
    view: View
) : ComponentViewHolder<StudioDetailsComponent>(view) {

    /**
     * The labels are found lazily, so the lookups happen on the first bind rather than at
     * construction.
     */
    private val addressLabel by lazy { view.findViewById<TextView>(R.id.label_studio_address) }
    private val phoneNumberLabel by lazy { view.findViewById<TextView>(R.id.label_studio_phone_number) }
    private val emailLabel by lazy { view.findViewById<TextView>(R.id.label_studio_email) }

    override fun bind(previous: StudioDetailsComponent?, current: StudioDetailsComponent) {
        Logger.logDebug()

        // A null, empty or whitespace-only address hides the label. When hidden, its old text is
        // not cleared, but it cannot be seen.
        if (!current.address.isNullOrBlank()) {
            addressLabel.text = current.address
            addressLabel.visibility = View.VISIBLE
        } else {
            addressLabel.visibility = View.GONE
        }
        // Like the address, a phone number that is null or blank collapses its label so no empty
        // line is left.
        if (!current.phoneNumber.isNullOrBlank()) {
            phoneNumberLabel.text = current.phoneNumber
            phoneNumberLabel.visibility = View.VISIBLE
        } else {
            phoneNumberLabel.visibility = View.GONE
        }
        // The email follows the same rule, so any mix of the three fields can be shown.
        if (!current.email.isNullOrBlank()) {
            emailLabel.text = current.email
            emailLabel.visibility = View.VISIBLE
        } else {
            emailLabel.visibility = View.GONE
        }
    }

}
