/*
 * Wraps each Completion from upstream in ApiState.Success after logging it.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

internal class MappedCompletionCollector(
    private val collector: FlowCollector<ApiState<Completion>>,
) : FlowCollector<Completion> {

    override suspend fun emit(value: Completion) {
        Logger.instance.log { MappedCompletionLogMessage(value)() }
        // The value is forwarded unchanged, and no Loading or Error state is emitted here.
        collector.emit(ApiState.Success(value))
    }
}
