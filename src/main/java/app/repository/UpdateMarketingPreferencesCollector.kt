/*
 * Collector that logs each AccountResponse and sends a success signal downstream for a marketing
 * preferences update.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

class UpdateMarketingPreferencesCollector(
    private val collector: FlowCollector<ApiState<Completion>>,
) :
    FlowCollector<AccountResponse> {

    override suspend fun emit(value: AccountResponse) {
        // map block
        Logger.instance.log { "map: AccountResponse=$value" }
        // The response is dropped after logging, so downstream gets only the Completion value
        // itself as its success.
        collector.emit(ApiState.Success(Completion))
    }
}
