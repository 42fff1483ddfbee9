/*
 * Logs, then emits ApiState.Loading with null data, marking the account update as in progress for
 * collectors.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Account>>.updateCurrentUserLoadingFlow() {
    // onStart block
    Logger.instance.log { "onStart: emit(ApiState.Loading(null))" }
    emit(ApiState.Loading(null))
}
