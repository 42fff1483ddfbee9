/*
 * Logs a debug message, then emits a loading state with no data into a collector of
 * cancel-reservation completion states.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Completion>>.cancelReservationLoading() {
    Logger.logDebug(message = CancelReservationLoadingLog)
    emit(ApiState.Loading(null))
}
