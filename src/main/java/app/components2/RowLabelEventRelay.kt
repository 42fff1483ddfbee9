/*
 * Relays RowLabelSelected events, each carrying the id of a tapped row, using the given coroutine
 * scope and lifecycle; both the label and checkbox row holders send this event type.
 */
package app.components2

import androidx.lifecycle.Lifecycle
import app.core.ConflatedBuffer
import app.tracing.Logger
import app.ui.LifecycleRelay
import kotlinx.coroutines.CoroutineScope

class RowLabelEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleRelay<RowLabelEventRelay.Companion.RowLabelSelected>(lifecycle, coroutineScope, ConflatedBuffer()) {

    companion object {
        data class RowLabelSelected(val id: String) {
            init {
                Logger.logInfo()
            }
        }
    }

    init {
        Logger.logInfo()
    }
}
