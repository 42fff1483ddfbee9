/*
 * A cold flow of reservation states. Each collection subscribes to the upstream response flow and
 * routes every value through a ReservationFlowCollector, which turns it into a success state.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each reservation response of the upstream flow to a success state.
class ReservationFlow2
    (
    private val upstream: Flow<ReservationResponse>,
    private val repository: AccountRepository,
) : Flow<ApiState<Reservation>> {
    // Each collection wraps its own collector in a new adapter that shares the same repository.
    override suspend fun collect(collector: FlowCollector<ApiState<Reservation>>) {
        upstream.collect(ReservationFlowCollector(collector, repository))
    }
}
