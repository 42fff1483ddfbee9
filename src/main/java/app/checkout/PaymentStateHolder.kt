/*
 * Receiver through which PaymentMethodStateMachine pushes every payment-methods result.
 */
package app.checkout

interface PaymentStateHolder {
    fun onStateChanged(state: PaymentMethodsResult)
}
