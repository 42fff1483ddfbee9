/*
 * Logs a failure with its cause, then emits an error state carrying no data to a collector of
 * completion states, in that order.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

object ApplyGiftCartErrorFlow {
    suspend fun FlowCollector<ApiState<Completion>>.emitError(cause: Throwable) {
        Logger.logError(cause) { "emit(ApiState.Error(null, ex))" }
        emit(ApiState.Error(null, cause))
    }
}
