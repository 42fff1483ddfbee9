/*
 * A public Flow of ApiState<Completion> whose collection delegates to the wrapped flow.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class StateFlowWrapper(
    private val flow: Flow<ApiState<Completion>>,
) : Flow<ApiState<Completion>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // Each upstream value goes to a DeleteAccountCollector built around the downstream
        // collector.
        flow.collect(DeleteAccountCollector(collector))
    }
}
