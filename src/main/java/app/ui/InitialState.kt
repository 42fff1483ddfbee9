/*
 * Single shared component without initial data, created once on first access.
 */
package app.ui

import app.tracing.Logger

object InitialState : ComponentBase<Unit>() {
    init {
        Logger.logCreate()
    }
}
