/*
 * Converts each ReservationResponse into a Reservation using the repository's themePersistence,
 * then emits it as ApiState.Success. It logs first through ReservationLoadedLogMessage.
 * ReservationFlow creates one for each collection.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.toReservation
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.FlowCollector

class ReservationCollector(
    private val collector: FlowCollector<ApiState<Reservation>>,
    private val repository: AccountRepository
) : FlowCollector<ReservationResponse> {
    override suspend fun emit(value: ReservationResponse) {
        Logger.logDebug(message = ReservationLoadedLogMessage(value))
        collector.emit(ApiState.Success(value.toReservation(repository.themePersistence)))
    }
}
