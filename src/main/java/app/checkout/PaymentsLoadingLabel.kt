/*
 * Constant loading label with the same text as LoadingStateLabel and BuyProductLoadingLabel.
 */
package app.checkout

class PaymentsLoadingLabel : Function0<String> by { "ApiState.Loading" }
