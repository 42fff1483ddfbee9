/*
 * Wraps a credit card with its selected and chevron flags as a list item using the credit card
 * layout. Its id is the card's id, and isSameComponent compares only the displayed card fields and
 * the two flags.
 */
package app.components

import com.caldano.gritty.repository.models.CreditCard
import com.caldano.homelifestyleclub.R
import app.tracing.Logger.logCreate
import app.tracing.Logger.logPlain
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_credit_card)
data class CreditCardComponent(
    val creditCard: CreditCard,
    val isSelected: Boolean,
    val showChevron: Boolean = false
) : Component2 {
    init {
        logCreate()
    }

    override val id: String = creditCard.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        logPlain()

        // Each clause casts again with as?, so an argument of another type gives null on the
        // right. The isSelected clause then compares a Boolean with null, which makes the whole
        // result false.
        return creditCard.expiration == (otherComponent as? CreditCardComponent)?.creditCard?.expiration
                && creditCard.lastFour == (otherComponent as? CreditCardComponent)?.creditCard?.lastFour
                && creditCard.cardType == (otherComponent as? CreditCardComponent)?.creditCard?.cardType
                && this.isSelected == (otherComponent as? CreditCardComponent)?.isSelected
                && this.showChevron == (otherComponent as? CreditCardComponent)?.showChevron
    }
}
