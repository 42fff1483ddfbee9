package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a failure of the check-in flow and emits it as an error state.
 */
internal class ReservationCheckInErrorHandler : suspend (FlowCollector<ApiState<Reservation>>, Throwable) -> Unit {

    /**
     * Logs at verbose level with the cause in the message text, unlike the memberships handler,
     * which logs at error level.
     */
    override suspend fun invoke(collector: FlowCollector<ApiState<Reservation>>, cause: Throwable) {
        Logger.instance.logVerbose {
            "catch: emit(ApiState.Error(null, $cause))"
        }
        // Null data means no reservation is carried with the error.
        collector.emit(ApiState.Error(null, cause))
    }
}
