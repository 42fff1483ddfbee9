/*
 * Logs a start message, then emits a loading state with no data to a collector of account states.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.flow.FlowCollector

object CurrentUserFlow2 {
    suspend fun FlowCollector<ApiState<Account>>.emitLoading() {
        Logger.logVerbose { "onStart: emit(ApiState.Loading(null))" }
        emit(ApiState.Loading(null))
    }
}
