/*
 * Supplies a constant loading label, identical in text to LoadingStateLabel and
 * PaymentsLoadingLabel.
 */
package app.checkout

class BuyProductLoadingLabel : Function0<String> by { "ApiState.Loading" }
