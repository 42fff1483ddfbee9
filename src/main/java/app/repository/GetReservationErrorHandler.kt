/*
 * Reports a failure on a Reservation stream by logging the cause as an error first.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.FlowCollector

internal class GetReservationErrorHandler {

    suspend fun handle(
        collector: FlowCollector<ApiState<Reservation>>,
        cause: Throwable?,
    ) {
        Logger.instance.logError(cause) { EmitErrorLogMessage() }
        // The cause can be null, and it is passed on unchanged next to null data.
        collector.emit(ApiState.Error(null, cause))
    }
}
