/*
 * Catch handler for paged class history: logs the throwable as an error and emits it, unwrapped,
 * inside ApiState.Error with null.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaginatedClassHistory
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

internal val userReservationsPagingCatch: suspend FlowCollector<ApiState<PaginatedClassHistory>>.(Throwable) -> Unit =
    { ex ->
        Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }
        emit(ApiState.Error(null, ex))
    }
