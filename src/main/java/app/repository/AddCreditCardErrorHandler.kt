/*
 * Handles a failure by logging the throwable with a fixed message, then emitting ApiState.Error
 * with no data and the throwable to the receiving collector.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

internal object AddCreditCardErrorHandler {
    suspend fun FlowCollector<ApiState<Completion>>.run(ex: Throwable): Unit =
        this.run {
            Logger.logError(ex, AddCreditCardFlowErrorLog)
            emit(ApiState.Error(null, ex))
        }
}
