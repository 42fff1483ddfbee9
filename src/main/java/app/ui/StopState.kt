/*
 * Single shared UI event object, created once on first access.
 */
package app.ui

import app.tracing.Logger

object StopState : UiEvent() {
    init {
        Logger.logCreate()
    }
}
