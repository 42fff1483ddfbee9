/*
 * Presents a Completion flow as a flow of ApiState<Completion>.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedCompletionFlow(
    private val flow: Flow<Completion>,
) : Flow<ApiState<Completion>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // Each collect call starts a fresh collection of the upstream flow through a new
        // MappedCompletionCollector.
        flow.collect(MappedCompletionCollector(collector))
    }
}
