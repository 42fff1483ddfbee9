/*
 * Logs, then emits ApiState.Loading with null data, marking card deletion as in progress for
 * collectors.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Completion>>.deleteCreditCardLoadingFlow() {
    // onStart block
    Logger.instance.log { "onStart: emit(ApiState.Loading(null))" }
    emit(ApiState.Loading(null))
}
