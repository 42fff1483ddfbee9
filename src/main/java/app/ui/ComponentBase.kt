/*
 * Sealed base for components typed by data D; logs each construction.
 */
package app.ui

import app.tracing.Logger.logCreate

sealed class ComponentBase<out D : Any> {
    init {
        logCreate()
    }
}
