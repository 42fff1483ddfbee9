/*
 * Receives each GooglePayState that the checkout state machine produces.
 */
package app.googlepay

interface GooglePayStateCallback {
    fun onStateChanged(state: GooglePayState)
}
