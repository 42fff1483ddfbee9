/*
 * Relays Boolean values tied to a lifecycle through a fresh MutableSharedFlow with no replay, so
 * late collectors miss earlier values.
 */
package schedule

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import app.tracing.Logger
import app.ui.LifecycleFlowRelay

class BooleanStateFlow2(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : LifecycleFlowRelay<Boolean>(
    lifecycle,
    coroutineScope,
    MutableSharedFlow(),
) {
    init {
        Logger.logInit()
    }
}
