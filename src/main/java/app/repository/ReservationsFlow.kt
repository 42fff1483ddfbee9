/*
 * Turns each reservations response into a success state that holds a reservation list, converted
 * with the repository's theme persistence. It emits one state per response, and every collect
 * starts the source again.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationsResponse
import com.caldano.gritty.api.models.toReservationList
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each reservations response to a successful reservation list state.
 */
class ReservationsFlow(
    private val source: Flow<ReservationsResponse>,
    private val repository: AccountRepository,
) : Flow<ApiState<List<Reservation>>> {

    override suspend fun collect(collector: FlowCollector<ApiState<List<Reservation>>>) {
        source.collect { response ->

            Logger.instance.logVerbose {
                "map: ReservationsResponse=$response"
            }

            // The theme persistence is read again for every response, so each conversion uses the
            // repository's value at the moment that response arrives.
            collector.emit(ApiState.Success(
                model = response.toReservationList(
                    themePersistence = repository.getThemePersistence()
                )
            ))
        }

    }
}
