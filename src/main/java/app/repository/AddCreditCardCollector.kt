/*
 * Wraps each Completion from the upstream flow in ApiState.Success and passes it on to the
 * downstream collector, logging it first; AddCreditCardFlow creates one for each collection.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

internal class AddCreditCardCollector(
    private val collector: FlowCollector<ApiState<Completion>>
) : FlowCollector<Completion> {
    override suspend fun emit(value: Completion) {
        Logger.logDebug(message = {
            "map: completionResponse=$value"
        })
        collector.emit(ApiState.Success(value))
    }
}
