/*
 * A lazy log message showing the marketing preference form being submitted, built only when it is
 * invoked.
 */
package app.repository

import com.caldano.gritty.api.models.DataMarketingPreferenceForm

internal class MarketingPreferenceFormLogMessage(private val form: DataMarketingPreferenceForm) :
    () -> String {

    override fun invoke(): String {
        return "form being submitted -> $form"
    }
}
