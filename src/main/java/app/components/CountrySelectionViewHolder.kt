/*
 * Shows one country row as a name-and-code label. On tap, it passes the component's country code
 * to that component's selection callback and then records a country-selection tap with the
 * analytics tracker. Each bind replaces the click listener, so a tap always acts on the component
 * bound last.
 */
package app.components

import analytics.AnalyticsTracker
import analytics.UserAction
import android.view.View
import android.widget.TextView
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

class CountrySelectionViewHolder(
    val view: View,
    private val eventAnalytics: AnalyticsTracker
) : ComponentViewHolder<CountrySelectComponent>(view) {

    init {
        Logger.instance.logTrace()
    }

    /**
     * Looked up on first use and then reused for every later bind of this recycled view.
     */
    private val country: TextView by lazy { view.findViewById(R.id.text_country) }

    private fun onCountryClicked (current: CountrySelectComponent, holder : CountrySelectionViewHolder, it : View) {
        Logger.instance.logVerbose { "CLICK view" }
        current.countrySelectAction.invoke(current.countryCode)
        // Runs after the callback, so if the callback throws, the tap is not recorded.
        holder.eventAnalytics.userTapped(UserAction.ACCOUNT_COUNTRY_SELECTION_TAPPED)
    }

    override fun bind(previousComponent: CountrySelectComponent?, current: CountrySelectComponent) {
        Logger.instance.logInfo()
        view.setOnClickListener { onCountryClicked(current, this, it) }

        // Country and code are both passed to one string resource, which sets their order and
        // format.
        country.text = view.context.resources.getString(R.string.country_and_code, current.country, current.countryCode)
    }
}
