/*
 * Builds a relay of ShowMode values over a new MutableSharedFlow, which by default has no replay
 * or extra buffer, together with the given lifecycle and scope.
 */
package app.ui

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

@RelayModule.GlobalSubscription
class ShowModeController @Inject constructor(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : LifecycleFlowRelay<ShowMode>(
    lifecycle,
    coroutineScope,
    MutableSharedFlow(),
) {
    init {
        Logger.logCreate()
    }
}
