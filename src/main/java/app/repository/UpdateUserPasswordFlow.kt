/*
 * Turns a flow of account responses into completion states. Collect routes each upstream response
 * through a collector that logs it and emits ApiState.Success(Completion). The response is only
 * logged and never mapped, so collectors learn only that a response arrived. Upstream exceptions
 * propagate out of collect.
 */
package app.repository

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

// Maps every account response of the upstream flow to a successful Completion.
class UpdateUserPasswordFlow(
    upstream: Flow<AccountResponse>,
) : Flow<ApiState<Completion>> {

    private val upstream = upstream

    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        upstream.collect(UpdateUserPasswordCollector(collector))
    }

    class UpdateUserPasswordCollector(
        private val collector: FlowCollector<ApiState<Completion>>,
    ) : FlowCollector<AccountResponse> {

        override suspend fun emit(value: AccountResponse) {
            Logger.logVerbose { AccountResponseMapLog(value)() }
            collector.emit(ApiState.Success(Completion))
        }
    }
}
