package app.ui

import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Events go through a MutableSharedFlow with no replay, so an event emitted with no active
 * collector is not delivered later.
 */
class SurveyEventViewModel(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : FilterOptionsState<ActivityEvent>(
    lifecycle, coroutineScope, MutableSharedFlow()
){
    init {
        Logger.staticLogCreated()
    }
}
