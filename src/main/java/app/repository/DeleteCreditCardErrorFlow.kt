/*
 * Error handler for card deletion: it logs the throwable and then emits ApiState.Error with null
 * data.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Completion>>.deleteCreditCardErrorFlow(
    ex: Throwable,
) {
    // catch block
    Logger.instance.logError(ex) { "emit(ApiState.Error(null, ex))" }
    emit(ApiState.Error(null, ex))
}
