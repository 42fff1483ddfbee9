/*
 * Maps each ReservationResponse to a Reservation through the repository's themePersistence and
 * emits it as ApiState.Success, logging the raw response first. The mapping is the same as in
 * ReservationCollector; only the log message differs. SwapSpotsFlow creates one for each
 * collection.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.toReservation
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.FlowCollector

class SwapSpotsCollector(
    private val collector: FlowCollector<ApiState<Reservation>>,
    private val repository: AccountRepository
) : FlowCollector<ReservationResponse> {
    override suspend fun emit(value: ReservationResponse) {
        Logger.logDebug(message = {
            "map: Reservation=$value"
        })
        collector.emit(ApiState.Success(value.toReservation(repository.themePersistence)))
    }
}
