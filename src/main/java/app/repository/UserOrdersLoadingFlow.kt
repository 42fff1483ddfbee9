/*
 * Logs, then emits ApiState.Loading with null data, so collectors get a loading state before the
 * first pagination and orders pair.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.repository.models.Order
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Pair<Pagination, List<Order>>>>.userOrdersLoadingFlow() {
    // onStart block
    Logger.instance.log { "onStart: emit(ApiState.Loading(null))" }
    emit(ApiState.Loading(null))

}
