package app.checkout

/**
 * Actions PaymentMethodsFragment sends to PaymentMethodStateMachine.submitAction.
 */
sealed class PaymentMethodAction {
    /**
     * Loads the cards usable at locationId, with paymentSelectionId marked as selected.
     */
    data class Init(val paymentSelectionId: String?, val locationId: String?) : PaymentMethodAction()
}
