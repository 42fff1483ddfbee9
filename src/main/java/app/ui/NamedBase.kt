/*
 * Sealed named event base, aliased as ActivityEvent, with a MessageSink sender alias.
 */
package app.ui

import app.tracing.Logger.logCreate

sealed class NamedBase(
    open val name: String
) {
    init {
        logCreate()
    }
}

typealias ActivityEvent = NamedBase

typealias ActivityEventSender = MessageSink<NamedBase>
