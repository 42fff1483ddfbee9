/*
 * Wraps a message as a NamedBase whose name is that message, with an optional upcoming-reservation
 * flag and CheckIn dialog type.
 */
package app.ui

import app.tracing.Logger.logConstruct
import ui.locationselect.CheckIn

data class ActivityMessage(
        private val message: String,
        val isUpcomingReservation: Boolean = false,
        val dialogType: CheckIn? = null
) :
        NamedBase(message) {
    init {
        logConstruct()
    }

            override val name: String get() {
                return message
            }
}
