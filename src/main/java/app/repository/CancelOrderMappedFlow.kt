/*
 * A flow that turns an upstream Completion flow into ApiState values, doing nothing until collect
 * is called.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelOrderMappedFlow(private val upstream: Flow<Completion>) :
    Flow<ApiState<Completion>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // Each collect call subscribes to upstream again, with a new mapping collector around this
        // collector.
        upstream.collect(CancelOrderMappedCollector(collector))
    }
}
