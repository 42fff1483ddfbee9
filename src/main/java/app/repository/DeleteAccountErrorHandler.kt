/*
 * Reports a failure on a Completion stream by logging the cause as an error first.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountErrorHandler {

    suspend fun handle(
        collector: FlowCollector<ApiState<Completion>>,
        cause: Throwable?,
    ) {
        Logger.instance.logError(cause) { DeleteAccountEmitErrorLogMessage() }
        // The cause can be null, and it is passed on unchanged next to null data.
        collector.emit(ApiState.Error(null, cause))
    }
}
