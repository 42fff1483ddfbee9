/*
 * Logs, then emits ApiState.Loading with null data, so collectors get a loading state before the
 * credits result.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Credit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<List<Credit>>>.currentUserCreditsLoadingFlow() {
    // onStart block
    Logger.instance.log { "onStart: emit(ApiState.Loading(null))" }
    emit(ApiState.Loading(null))
}
