/*
 * Adapts a flow of completions into a flow of API states: each collect runs the upstream through a
 * new mapper that logs each value and passes it on.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteCreditCardFlow(
    private val upstream: Flow<Completion>,
) : Flow<ApiState<Completion>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        upstream.collect(DeleteCreditCardMapper(collector))
    }

    class DeleteCreditCardMapper(
        private val collector: FlowCollector<ApiState<Completion>>,
    ) : FlowCollector<Completion> {
        override suspend fun emit(value: Completion) {
            Logger.logVerbose { "map: completionResponse=$value" }
            // The completion is wrapped unchanged, and no loading or error states come from here.
            collector.emit(ApiState.Success(value))
        }
    }
}
