/*
 * Maps each cancel-order Completion to ApiState.Success and passes it straight on to the wrapped
 * downstream collector.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

class CancelOrderMappedCollector(private val collector: FlowCollector<ApiState<Completion>>) :
    FlowCollector<Completion> {

    override suspend fun emit(value: Completion) {
        // map block
        Logger.instance.log { "map: Completion=$value" }
        // The emit suspends until downstream handles the value, so a slow collector also slows the
        // upstream.
        collector.emit(ApiState.Success(value))
    }
}
