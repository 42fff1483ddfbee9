/*
 * Holds a message as a NamedBase whose name is that message; AddonsFlowSucceededMessage is an
 * alias for the same class.
 */
package app.ui

import app.tracing.Logger.logConstruct

data class AddonsFlowSucceeded(private val message: String) : NamedBase(message) {
    init {
        logConstruct()
    }

            override val name: String get() {
                return message
            }
}

typealias AddonsFlowSucceededMessage = AddonsFlowSucceeded
