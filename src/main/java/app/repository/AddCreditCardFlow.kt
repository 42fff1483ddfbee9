/*
 * Turns an upstream Completion flow into ApiState results. Each collect call collects the upstream
 * again, through a new AddCreditCardCollector bound to that downstream collector.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AddCreditCardFlow(val upstream: Flow<Completion>) : Flow<ApiState<Completion>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) =
        upstream.collect(AddCreditCardCollector(collector))
}
