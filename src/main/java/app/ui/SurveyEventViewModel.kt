/*
 * Relays NamedBase events, such as cancellation and gamification events, through a shared flow
 * tied to an injected lifecycle and coroutine scope.
 */
package app.ui

import app.di2.RelayModule
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

@RelayModule.GlobalSubscription
class SurveyEventViewModel @Inject constructor(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : LifecycleFlowRelay<NamedBase>(
    lifecycle, coroutineScope, MutableSharedFlow()
){
    init {
        Logger.staticLogCreated()
    }
}
