/*
 * Constant loading label whose text matches BuyProductLoadingLabel and PaymentsLoadingLabel.
 */
package app.checkout

class LoadingStateLabel : Function0<String> by { "ApiState.Loading" }
