/*
 * Holds one country entry with its code and a callback taking a string, keyed by the country code.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.country_select)
class CountrySelectComponent(
        val countryCode: String,
        val country: String,
        val countrySelectAction: (String) -> Unit,
) : Component2 {

    init {
        Logger.logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logDebug()
        val otherCountrySelect = otherComponent as? CountrySelectComponent
        // The callback is left out of the comparison, and since this is not a data class, only
        // country and code decide sameness.
        return otherCountrySelect != null
                && otherCountrySelect.country == country
                && otherCountrySelect.countryCode == countryCode
    }

    override val id: String = countryCode
}
