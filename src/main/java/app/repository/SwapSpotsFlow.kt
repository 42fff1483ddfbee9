/*
 * Turns an upstream ReservationResponse flow into ApiState<Reservation> results. It collects the
 * upstream through a new SwapSpotsCollector for each downstream collector and passes the
 * repository on for the conversion.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwapSpotsFlow(
    val upstream: Flow<ReservationResponse>,
    private val repository: AccountRepository
) : Flow<ApiState<Reservation>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Reservation>>) =
        upstream.collect(SwapSpotsCollector(collector, repository))
}
