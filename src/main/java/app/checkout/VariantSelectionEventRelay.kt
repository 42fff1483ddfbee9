/*
 * Relay for VariantSelection events under a global subscription. It is tied to a Lifecycle and
 * scope and built on a MutableSharedFlow with default settings, so late collectors get no replayed
 * selection.
 */
package app.checkout

import app.di2.RelayModule
import javax.inject.Inject
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import app.ui.LifecycleFlowRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@RelayModule.GlobalSubscription
class VariantSelectionEventRelay @Inject constructor(
    scope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleFlowRelay<VariantSelection>(
    lifecycle,
    scope,
    MutableSharedFlow<VariantSelection>()
) {
    init {
        Logger.logCreate()
    }
}
