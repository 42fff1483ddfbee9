/*
 * Logs an onStart message, then emits ApiState.Loading with null data to a Reservation collector
 * before any result arrives.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.FlowCollector

internal class GetReservationLoadingHandler {

    suspend fun handle(collector: FlowCollector<ApiState<Reservation>>) {
        Logger.instance.log { GetReservationLoadingLogMessage() }
        collector.emit(ApiState.Loading(null))
    }
}
