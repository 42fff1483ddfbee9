/*
 * onStart action for paged class history flows: logs verbosely, then emits ApiState.Loading(null)
 * ahead of any upstream page.
 */
package app.repository

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaginatedClassHistory
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

internal val userReservationsPagingLoading: suspend FlowCollector<ApiState<PaginatedClassHistory>>.() -> Unit =
    {
        Logger.logVerbose { "onStart: emit(ApiState.Loading(null))" }
        emit(ApiState.Loading(null))
    }
