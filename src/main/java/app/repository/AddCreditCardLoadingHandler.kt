/*
 * Logs an onStart message, then emits ApiState.Loading with null data, so a collector sees a
 * loading state before any result.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

internal class AddCreditCardLoadingHandler {

    suspend fun handle(collector: FlowCollector<ApiState<Completion>>) {
        Logger.instance.log { OnStartLoadingLogMessage() }
        collector.emit(ApiState.Loading(null))
    }
}
