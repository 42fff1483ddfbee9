/*
 * Constant error label whose text is identical to ErrorStateLabel and BuyProductErrorLabel.
 */
package app.checkout

class PaymentsErrorLabel : Function0<String> by { "ApiState.Error" }
