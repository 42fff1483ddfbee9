/*
 * Returns a fixed action label string whenever the function is invoked.
 */
package app.checkout

class PrimaryActionLabel : Function0<String> by { "CheckoutAction.Primary" }
