/*
 * States a dialog screen can be in: a UI event, an error message, or a spot and add-ons text to
 * build from; each one logs when created.
 */
package app.dialog2

import com.caldano.gritty.repository.models.Spot
import app.tracing.Logger
import app.ui.UiEvent

sealed class DialogState {
    data class View(val viewState: UiEvent) : DialogState() {
        init { Logger.created() }
    }

    data class Error(val msg: String) : DialogState() {
        init { Logger.created() }
    }

    data class BuildComponents(
        val spot: Spot? = null,
        val addOnsText: String = ""
    ) : DialogState() {
        init { Logger.created() }
    }
}
