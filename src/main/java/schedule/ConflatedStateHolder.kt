/*
 * Relays PurchaseState values through a LifecycleRelay, tied to the given Lifecycle and
 * CoroutineScope, backed by a ConflatedBuffer.
 */
package schedule

import androidx.lifecycle.Lifecycle
import app.core.ConflatedBuffer
import app.tracing.Logger.logCreate
import app.ui.LifecycleRelay
import com.caldano.gritty.ui.reserve.PurchaseState
import kotlinx.coroutines.CoroutineScope

/**
 * The scope comes first here but second in the superclass call.
 */
class ConflatedStateHolder(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : LifecycleRelay<PurchaseState>(lifecycle, coroutineScope, ConflatedBuffer<PurchaseState>()) {
    init { logCreate() }
}
