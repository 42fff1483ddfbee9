/*
 * Logs an onStart message, then emits ApiState.Loading with null data to a Reservation collector.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.flow.FlowCollector

internal class SwapSpotsLoadingHandler {

    suspend fun handle(collector: FlowCollector<ApiState<Reservation>>) {
        Logger.instance.log { SwapSpotsLoadingLogMessage() }
        collector.emit(ApiState.Loading(null))
    }
}
