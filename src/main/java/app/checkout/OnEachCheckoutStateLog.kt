/*
 * Renders the captured checkout state with its toString whenever it is invoked.
 */
package app.checkout

class OnEachCheckoutStateLog(private val checkoutState: CheckoutState) :
    Function0<String> by { "onEach: checkoutState=$checkoutState" }
