/*
 * Immutable success event holding a message and single-step booking flag, logged when created.
 */
package app.ui

import app.tracing.Logger

data class BuyFlowSucceeded(
    val message: String,
    val singleStepBuyingBooking: Boolean = false
) : NamedBase(message) {
    init {
        Logger.logCreated()
    }
}
