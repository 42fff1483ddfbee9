/*
 * Loads the user's orders one page at a time, turns each page into list components, and reports
 * progress to a StateCallback. submit maps LoadNextPage to a repository fetch for the following
 * page and cancels any fetch still running. It then collects the resulting ApiState flow in the
 * injected scope, with the upstream moved to the IO dispatcher. A successful page becomes each
 * order's items followed by a divider, and an empty first page becomes a single empty-state item.
 * An error sends Loading, then a message, then Closed.
 */
package app.account

import javax.inject.Inject
import android.content.res.Resources
import app.adapter.Component2
import app.spacers.Divider
import app.components2.InstructorItem
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AllPurchasesStateMachine @Inject constructor(
        private val coroutineScope: CoroutineScope,
        private val stateCallback: StateCallback,
        private val accountRepository: AccountRepository,
        private val dispatcher: DispatcherProvider,
        private val resources: Resources,
        private val purchasesUtil: OrderItemsMapper
) {

    init {
        Logger.logCreate()
    }

    /**
     * The only fetch kept in flight; it is cancelled before a new one starts, so results from an
     * older page request stop arriving.
     */
    private var submitJob: Job? = null

    /**
     * Example: three orders with status COMPLETED, one of them DEFERRED, give two orders' items,
     * each followed by a divider. An empty page 1 gives the no_orders_found item, and an empty
     * later page gives an empty list.
     */
    private fun buildComponents(
            orders: List<Order>,
            currentPage: Int,
            status: OrderStatus?
    ): List<Component2> {
        Logger.logEnter()
        if (orders.isEmpty() && currentPage == 1) {
            val message = resources.getString(R.string.no_orders_found)
            return listOf(InstructorItem(STATE_EMPTY_ORDERS, message))
        }
        val components = mutableListOf<Component2>()
        orders.forEach { order ->
            // DEFERRED orders are left out of the COMPLETED list
            if (status == OrderStatus.COMPLETED && order.status == OrderStatus.DEFERRED) {
                return@forEach
            }
            components.addAll(purchasesUtil.buildOrderItems(order))
            // For order id 42 the divider id is "Order Divider 42", which keeps divider ids unique
            // per order.
            components.add(Divider("$ORDER_DIVIDER_ID${order.id}"))
        }
        Logger.logEvent { "components=$components" }
        return components
    }

    /**
     * currentPage is the last page already loaded (0 before any); the fetch asks for currentPage +
     * 1.
     */
    fun submit(action: OrderListAction) {
        Logger.logEnter()
        when (action) {
            is OrderListAction.LoadNextPage -> {
                Logger.logEvent { "AllPurchasesAction.LoadNextPage" }
                if (action.currentPage == 0) {
                    // Sent before the maxPage check, so with currentPage 0 and maxPage 0 the list
                    // is reset to Initial and no request is made.
                    stateCallback.onStateChanged(ComponentsState.Initial)
                }
                // Example: currentPage 3 with maxPage 3 returns here, while currentPage 2 with
                // maxPage 3 fetches page 3.
                if (action.currentPage >= action.maxPage) {
                    return
                }
                // COMPLETED orders are fetched without a status filter
                val orderStatus = action.orderStatus.let {
                    // Every status other than COMPLETED, null included, is passed to the
                    // repository unchanged.
                    if (it == OrderStatus.COMPLETED) null else it
                }
                submitJob?.cancel()
                submitJob = accountRepository
                        .fetchOrders(orderStatus, page = action.currentPage + 1)
                        .onEach { orderState ->
                            Logger.logEvent { "onEach: orderState=$orderState" }
                            when (orderState) {
                                is ApiState.Loading -> {
                                    Logger.logEvent { "ApiState.Loading" }
                                    // The API's Loading state is reported as
                                    // ComponentsState.Empty.
                                    stateCallback.onStateChanged(ComponentsState.Empty)
                                }

                                is ApiState.Success -> {
                                    Logger.logEvent { "ApiState.Success" }
                                    // Loading always precedes the real result, both here and in
                                    // the error branch, and the callback receives these states in
                                    // this order.
                                    stateCallback.onStateChanged(ComponentsState.Loading)
                                    stateCallback.onStateChanged(
                                            ComponentsState.ComponentsUpdated(
                                                    components = buildComponents(
                                                            orderState.model.second,
                                                            orderState.model.first.page,
                                                            action.orderStatus
                                                    ),
                                                    page = orderState.model.first.page,
                                                    maxPage = orderState.model.first.pages
                                            )
                                    )
                                }

                                is ApiState.Error -> {
                                    Logger.logEvent { "ApiState.Error" }
                                    stateCallback.onStateChanged(ComponentsState.Loading)
                                    stateCallback.onStateChanged(
                                            ComponentsState.Message(
                                                    ErrorStrings.getExceptionMessage(
                                                            orderState.throwable
                                                    )
                                            )
                                    )

                                    // Closed always comes last on error, after the message.
                                    stateCallback.onStateChanged(ComponentsState.Closed)
                                }
                            }
                        }
                        .flowOn(dispatcher.getIoDispatcher())
                        .launchIn(coroutineScope)
            }
        }
    }

    /**
     * STATE_EMPTY_ORDERS is the empty-state item's id; ORDER_DIVIDER_ID is the prefix for divider
     * ids.
     */
    private companion object {
        const val STATE_EMPTY_ORDERS = "Empty Orders"
        const val ORDER_DIVIDER_ID = "Order Divider "
    }
}
