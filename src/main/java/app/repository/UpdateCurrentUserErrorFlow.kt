/*
 * Logs a failure with its cause, then emits an error state carrying no data to a collector of
 * account states.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.flow.FlowCollector

object UpdateCurrentUserErrorFlow {
    suspend fun FlowCollector<ApiState<Account>>.emitError(cause: Throwable) {
        Logger.logError(cause) { "emit(ApiState.Error(null, ex))" }
        emit(ApiState.Error(null, cause))
    }
}
