/*
 * Event for a cancelled reservation, whose name is just the message passed to the base class.
 */
package app.ui

import app.tracing.Logger

data class ReservationCancelled(private val message: String): NamedBase(message) {
    init {
        Logger.staticLogCreated()
    }
    override val name: String get() {
        return message
    }
}

typealias ReservationCancelledEvent = ReservationCancelled
