/*
 * A single shared NamedBase instance, created once and logging its creation on first access.
 */
package app.ui

import app.tracing.Logger

object EmptyText : NamedBase("") {
    init {
        Logger.DefaultLogger.logCreated()
    }
}
