/*
 * Catch handler for the paged user orders flow: it logs the throwable and emits ApiState.Error
 * with null data, so no pagination or orders are given.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.repository.models.Order
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Pair<Pagination, List<Order>>>>.userOrdersErrorFlow(
    ex: Throwable,
) {
    // catch block
    Logger.instance.logError(ex) { "emit(ApiState.Error(null, ex))" }
    emit(ApiState.Error(null, ex))

}
