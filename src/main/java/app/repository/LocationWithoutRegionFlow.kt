/*
 * Logs a debug line, then emits ApiState.Loading with no data to a Location-typed collector. This
 * signals that work has begun before any location result arrives.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import kotlinx.coroutines.flow.FlowCollector

internal object LocationWithoutRegionFlow {
    suspend fun FlowCollector<ApiState<Location>>.start(): Unit =
        this.run {
            Logger.logDebug {
                "onStart: emit(ApiState.Loading(null))"
            }
            emit(ApiState.Loading(null))
        }
}
