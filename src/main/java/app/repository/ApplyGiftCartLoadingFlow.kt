/*
 * Logs a start message, then emits a loading state with no data to a collector of completion
 * states.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

object ApplyGiftCartLoadingFlow {
    suspend fun FlowCollector<ApiState<Completion>>.emitLoading() {
        Logger.logVerbose { "onStart: emit(ApiState.Loading(null))" }
        emit(ApiState.Loading(null))
    }
}
