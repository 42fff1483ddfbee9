/*
 * Fixed error label with the same text as BuyProductErrorLabel, so output from the two cannot be
 * told apart.
 */
package app.checkout

class ErrorStateLabel : Function0<String> by { "ApiState.Error" }
