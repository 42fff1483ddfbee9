/*
 * A UI event carrying one text; two messages are equal when their texts match.
 */
package app.ui

import app.tracing.Logger

data class Message(val text: String): UiEvent() {
    init {
        Logger.logStart()
    }
}
