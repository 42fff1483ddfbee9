/*
 * A single callback through which BuyEvent values reach a receiver.
 */
package app.checkout

interface BuyEventListener {
    fun onEvent(event: BuyEvent)
}
