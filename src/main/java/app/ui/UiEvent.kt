/*
 * Sealed root for UI events, so its subclasses must sit in this module and package; each
 * construction is logged.
 */
package app.ui

import app.tracing.Logger

sealed class UiEvent(){
    init {
        Logger.logStart()
    }
}
