/*
 * Signals completion once per account response. Each response is logged and replaced by a success
 * state that carries the Completion object, so its content is not passed on.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each account response to a successful completion state.
 */
class UserSettingFlow(
    private val source: Flow<AccountResponse>,
) : Flow<ApiState<Completion>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        source.collect {
            Logger.instance.logVerbose {
                "map: AccountResponse=$it"
            }
            // An empty source emits nothing, and errors from the source reach the caller uncaught.
            collector.emit(ApiState.Success(model = Completion))
        }
    }
}
