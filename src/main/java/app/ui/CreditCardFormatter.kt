/*
 * Builds a card label from the card type, or a localized generic name when the type is null, plus
 * the last four digits.
 */
package app.ui

import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.homelifestyleclub.R

fun CreditCard.formatCardLabel(): String {
    val cardText = GrittyApplication.appContext.resources.getString(R.string.credit_card)
    val endingIn = GrittyApplication.appContext.resources.getString(R.string.ending_in)
    // No space is added between the ending-in text and lastFour, so any gap must come from the
    // string resource.
    return "${cardType ?: cardText} $endingIn$lastFour"
}
