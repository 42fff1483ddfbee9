package app.account

/**
 * Receives what AccountPaymentMethodsStateMachine reports for the saved cards screen.
 */
interface AccountPaymentMethodsPresenter {
    fun present(action: UiAction)
}
