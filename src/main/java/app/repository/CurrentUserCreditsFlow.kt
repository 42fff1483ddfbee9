/*
 * Adapts a flow of credit responses into a flow of API states, logging each response and emitting
 * it as a success that holds its converted credit list.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditsResponse
import com.caldano.gritty.api.models.toCreditsList
import com.caldano.gritty.repository.models.Credit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentUserCreditsFlow(
    private val upstream: Flow<CreditsResponse>,
) : Flow<ApiState<List<Credit>>> {
    override suspend fun collect(collector: FlowCollector<ApiState<List<Credit>>>) {
        upstream.collect(CurrentUserCreditsMapper(collector))
    }

    class CurrentUserCreditsMapper(
        private val collector: FlowCollector<ApiState<List<Credit>>>,
    ) : FlowCollector<CreditsResponse> {
        override suspend fun emit(value: CreditsResponse) {
            Logger.logVerbose { "map: CreditsResponse=$value" }
            // Each upstream value maps to exactly one success; this class emits no loading or
            // error state and does not catch upstream exceptions.
            collector.emit(ApiState.Success(value.toCreditsList()))
        }
    }
}
