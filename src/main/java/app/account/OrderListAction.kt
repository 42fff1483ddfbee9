package app.account

import app.tracing.Logger
import com.caldano.gritty.repository.models.OrderStatus

/**
 * [OrderListAction] is the action used when interacting with order list.
 */
sealed class OrderListAction {
    /**
     * Page bounds travel with the request so the handler can tell whether another page exists.
     */
    data class LoadNextPage(val orderStatus: OrderStatus, val currentPage: Int, val maxPage: Int) : OrderListAction() { init { Logger.logCreate() } }

    init { Logger.logCreate() }
}
