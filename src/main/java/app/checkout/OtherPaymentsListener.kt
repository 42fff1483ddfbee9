/*
 * Declares one callback, handleEvent, for receiving CartEffect events.
 */
package app.checkout

interface OtherPaymentsListener {
    fun handleEvent(event: CartEffect)
}
