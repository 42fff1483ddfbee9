package app.ui

import app.tracing.Logger

/**
 * Shared singleton state; every use refers to the same instance.
 */
object EmptyState : LiveStreamState() {
    init {
        Logger.DefaultLogger.logCreated()
    }
}
