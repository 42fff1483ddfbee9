package app.checkout

import com.caldano.gritty.repository.models.PaymentGatewayType
import com.stripe.android.model.PaymentMethodCreateParams

/**
 * Actions the credit card form sends to CreditCardFormStateMachine.onAction.
 */
sealed class CreditCardAction {

    /**
     * A new card as typed into the form. saveCard is false for a card used once and not stored on
     * the account.
     */
    data class AddCreditCard(
        val fullName: String,
        val postalCode: String,
        val number: String,
        val ccv: String,
        val expirationMonth: String,
        val expirationYear: String,
        val locationId: String,
        val paymentGatewayType: PaymentGatewayType,
        val paymentMethodParams: PaymentMethodCreateParams?,
        val saveCard: Boolean
    ) : CreditCardAction() {
        fun isOneTimePaymentMethod(): Boolean = !saveCard
    }

    data class RetrieveCreditCard(val creditCardId: String) : CreditCardAction()

    data class EditCreditCard(
        val creditCardId: String,
        val fullName: String,
        val postalCode: String
    ) : CreditCardAction()

    data class DeleteCreditCard(val creditCardId: String) : CreditCardAction()
}
