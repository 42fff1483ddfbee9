/*
 * Two states the fragment renders: a wrapped UiEvent, or a new add-on count for the toolbar title.
 */
package torratro

import app.tracing.Logger
import app.ui.UiEvent

sealed class TorraTroState {
    init { Logger.logInit() }
    data class View(val viewState: UiEvent) : TorraTroState() {
        init { Logger.logInit() }
    }
    data class AddonsCountUpdated(val count: Int) : TorraTroState() {
        init { Logger.logInit() }
    }
}
