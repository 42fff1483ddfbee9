/*
 * A catch handler for the credits flow: it logs the throwable, then emits it as ApiState.Error
 * with no data.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Credit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<List<Credit>>>.currentUserCreditsErrorFlow(
    ex: Throwable,
) {
    // catch block
    Logger.instance.logError(ex) { "emit(ApiState.Error(null, ex))" }
    emit(ApiState.Error(null, ex))
}
