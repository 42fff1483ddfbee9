/*
 * Adapts a flow of order responses into success states that pair each response's pagination with
 * its converted orders. Each collect wraps the caller's collector in a new filter that holds the
 * same optional filter value. That value is only checked for presence, and its text is never read.
 */
package app.repository

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.OrdersResponse
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.api.models.toOrder
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserOrdersFlow(
    private val upstream: Flow<OrdersResponse>,
    private val filter: String?,
) : Flow<ApiState<Pair<Pagination, List<Order>>>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Pair<Pagination, List<Order>>>>) {
        upstream.collect(UserOrdersFilter(collector, filter))
    }

    class UserOrdersFilter(
        private val collector: FlowCollector<ApiState<Pair<Pagination, List<Order>>>>,
        private val filter: String?,
    ) : FlowCollector<OrdersResponse> {
        override suspend fun emit(value: OrdersResponse) {
            Logger.logVerbose { "map: orderResponse=$value" }
            // Pagination passes through as received even when orders are dropped. For example,
            // filter "open" with statuses CANCELLED and one other keeps one order, while a null
            // filter keeps both.
            collector.emit(
                ApiState.Success(
                    value.paginationMeta.meta to value.results.map { it.toOrder() }.filter { order ->
                        Logger.logVerbose { "FIXME filter: Order=$order" }
                        // Cancelled orders are dropped only when a filter is set
                        !(filter != null && order.status == OrderStatus.CANCELLED)
                    },
                )
            )
        }
    }
}
