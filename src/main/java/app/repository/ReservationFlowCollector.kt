/*
 * Wraps a downstream collector of reservation states. Each response is logged at debug level, then
 * converted with toReservation and forwarded as a success state.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.toReservation
import com.caldano.gritty.repository.models.Reservation
import app.tracing.Logger
import kotlinx.coroutines.flow.FlowCollector

class ReservationFlowCollector
    (
    private val collector: FlowCollector<ApiState<Reservation>>,
    private val repository: AccountRepository,
) : FlowCollector<ReservationResponse> {

    override suspend fun emit(value: ReservationResponse) {
        Logger.logDebug(message = ReservationResponseLog(value))
        // The theme persistence is fetched from the repository for every response rather than once
        // at construction.
        collector.emit(ApiState.Success(value.toReservation(repository.getThemePersistence())))
    }
}
