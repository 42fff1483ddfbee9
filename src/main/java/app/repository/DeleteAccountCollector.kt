/*
 * Passes each Completion it receives to the downstream collector as ApiState.Success, after
 * logging it through DeleteAccountLogMessage.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountCollector(
    private val collector: FlowCollector<ApiState<Completion>>
) : FlowCollector<Completion> {
    override suspend fun emit(value: Completion) {
        Logger.logDebug(message = DeleteAccountLogMessage(value))
        collector.emit(ApiState.Success(value))
    }
}
