/*
 * Builds a copy of a credit card whose expiration text is prefixed with a localized label and a
 * space, with every other field copied unchanged.
 */
package app.ui

import android.content.res.Resources
import app.tracing.Logger
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.homelifestyleclub.R

class CreditCardUtils {
    companion object {
        fun withLocalizedExpiration(creditCard: CreditCard, resources: Resources): CreditCard {
            Logger.logEvent()
            // Fields are copied one by one, so a CreditCard field not listed here is not carried
            // into the copy. Calling this on an already converted card adds the label a second
            // time, for example "Expires Expires 10/30".
            return CreditCard(
                id = creditCard.id,
                formattedAddress = creditCard.formattedAddress,
                address1 = creditCard.address1,
                address2 = creditCard.address2,
                cardType = creditCard.cardType,
                city = creditCard.city,
                isEditable = creditCard.isEditable,
                country = creditCard.country,
                expiration = resources.getString(R.string.card_expires) + " " +
                        creditCard.expiration,
                name = creditCard.name,
                lastFour = creditCard.lastFour,
                postalCode = creditCard.postalCode,
                stateOrProvince = creditCard.stateOrProvince,
                processingType = creditCard.processingType,
                usageLocationIds = creditCard.usageLocationIds,
                legacyUsagesLabel = creditCard.legacyUsagesLabel
            )
        }
    }
}
