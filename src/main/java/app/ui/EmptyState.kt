/*
 * A single shared UiEvent instance that logs its creation when Kotlin first initializes it.
 */
package app.ui

import app.tracing.Logger

object EmptyState : UiEvent() {
    init {
        Logger.DefaultLogger.logCreated()
    }
}
