/*
 * Single-method contract that hands a PaymentOptionState to an implementation.
 */
package app.checkout

interface ActionDispatcher {

    fun dispatch(state: PaymentOptionState)
}
