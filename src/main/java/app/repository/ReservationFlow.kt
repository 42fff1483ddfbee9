/*
 * Turns an upstream ReservationResponse flow into ApiState<Reservation> results. Each collect call
 * collects the upstream again through a new ReservationCollector, which is bound to the downstream
 * collector and the repository.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReservationFlow(
    val upstream: Flow<ReservationResponse>,
    private val repository: AccountRepository,
) : Flow<ApiState<Reservation>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Reservation>>) =
        upstream.collect(ReservationCollector(collector, repository))
}
