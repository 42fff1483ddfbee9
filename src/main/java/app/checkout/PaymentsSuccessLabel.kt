/*
 * Constant success label with the same text as SuccessStateLabel and BuyProductSuccessLabel.
 */
package app.checkout

class PaymentsSuccessLabel : Function0<String> by { "ApiState.Success" }
