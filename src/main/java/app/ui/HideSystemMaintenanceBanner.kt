/*
 * Data class event carrying a message, logged on construction.
 */
package app.ui

import app.tracing.Logger

data class HideSystemMaintenanceBanner(val message: String) : NamedBase(message) {
    init {
        Logger.logCreated()
    }
}
