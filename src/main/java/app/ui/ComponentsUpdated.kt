/*
 * UI event carrying the updated component list; logs each creation.
 */
package app.ui

import app.tracing.Logger.logCreate
import app.adapter.Component2

data class ComponentsUpdated(
    val components: List<Component2>,
) : UiEvent() {
    init {
        logCreate()
    }
}
