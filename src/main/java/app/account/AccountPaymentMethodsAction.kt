package app.account

/**
 * Actions of the saved cards screen.
 */
sealed class AccountPaymentMethodsAction {
    object Retrieve : AccountPaymentMethodsAction()
}
