/*
 * Internal-only supplier of a constant label, returned unchanged on each call.
 */
package app.checkout

internal class RunStripePaymentLabel :
    Function0<String> by { "checkoutStateUtility.runStripePayment" }
