/*
 * Logs the throwable at error level, then emits an error state that carries it and holds no
 * completion data.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Completion>>.updatePasswordError(ex: Throwable) {
    Logger.logError(ex, UpdatePasswordErrorLog)
    emit(ApiState.Error(null, ex))
}
