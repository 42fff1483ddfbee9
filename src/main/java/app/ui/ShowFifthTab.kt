/*
 * Wraps a message as a NamedBase named by that message, carrying a redirect URL; aliased as
 * ShowFifthTabMessage.
 */
package app.ui

import app.tracing.Logger.logConstruct

data class ShowFifthTab(private val message: String, val redirectUrl: String) :
        NamedBase(message) {
    init {
        logConstruct()
    }

            override val name: String get() {
                return message
            }
}

typealias ShowFifthTabMessage = ShowFifthTab
