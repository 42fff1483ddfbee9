/*
 * Supplies a constant success label matching SuccessStateLabel and PaymentsSuccessLabel in text.
 */
package app.checkout

class BuyProductSuccessLabel : Function0<String> by { "ApiState.Success" }
