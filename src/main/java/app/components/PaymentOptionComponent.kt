/*
 * Presents one PaymentOption with a selected flag, using the payment_option layout. Its id is the
 * option's id, taken at construction. The content check looks only at the option's name, its
 * description and the flag. equals and hashCode use the whole option plus the flag.
 */
package app.components

import app.tracing.Logger
import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.payment_option)
class PaymentOptionComponent(val paymentOption: PaymentOption, val isSelected: Boolean) :
    Component2 {

    private val componentId: String

    init {
        Logger.logInit()
        componentId = paymentOption.id
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logVerbose()
        val other = otherComponent as? PaymentOptionComponent
        // Two options with different ids still count as the same content when their name,
        // description and selection state all match.
        return other?.paymentOption?.name == this.paymentOption.name && other?.paymentOption?.description == this.paymentOption.description && other?.isSelected == this.isSelected
    }

    override val id: String
        get() = componentId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentOptionComponent) return false
        if (paymentOption != other.paymentOption) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = paymentOption.hashCode()
        // This adds 1 when selected and 0 otherwise. For example, an option hashing to 5 gives 156
        // when selected and 155 when not.
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PaymentOptionComponent(paymentOption=$paymentOption, isSelected=$isSelected)"
    }
}
