/*
 * Has no members of its own; all relay behavior comes from LifecycleFlowRelay, built from the
 * injected lifecycle and scope, and each construction is logged.
 */
package app.ui

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

/**
 * Emits CheckInResult values through a new shared flow.
 */
@RelayModule.GlobalSubscription
class SessionViewModel @Inject constructor(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : LifecycleFlowRelay<CheckInResult>(lifecycle, coroutineScope, MutableSharedFlow<CheckInResult>()) {
    init {
        Logger.logStart()
    }
}
