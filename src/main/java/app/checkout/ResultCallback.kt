/*
 * Functional callback receiving a CheckoutState; callers may pass a lambda.
 */
package app.checkout

fun interface ResultCallback {
    fun accept(state: CheckoutState)
}
