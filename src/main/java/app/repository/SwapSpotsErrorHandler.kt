/*
 * Reports a failure on a Reservation stream through the plain log call, not logError.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.FlowCollector

internal class SwapSpotsErrorHandler {

    suspend fun handle(
        collector: FlowCollector<ApiState<Reservation>>,
        cause: Throwable?,
    ) {
        // Here the cause appears only as text inside the message.
        Logger.instance.log { SwapSpotsErrorLogMessage(cause)() }
        collector.emit(ApiState.Error(null, cause))
    }
}
