/*
 * Supplies a constant error label with the same text as ErrorStateLabel and PaymentsErrorLabel.
 */
package app.checkout

class BuyProductErrorLabel : Function0<String> by { "ApiState.Error" }
