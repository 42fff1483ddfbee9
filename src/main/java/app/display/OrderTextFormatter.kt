/*
 * Display helpers for orders: a comma-led attribute suffix for a line, and the summed line
 * quantities across orders.
 */
package app.display

import app.tracing.Logger
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderLine

fun OrderLine.productDisplaySuffix(): String {
    // Blank attributes give an empty suffix, so callers can always append it. An attribute of
    // "Red" gives ", Red".
    val commaPrependedDisplayAttributes = if (productDisplayAttributes.isBlank()) "" else ", ${productDisplayAttributes}"
    Logger.logLazy { "commaPrependedDisplayAttributes=$commaPrependedDisplayAttributes" }
    return commaPrependedDisplayAttributes
}

fun List<Order>.totalOrderQuantity(): Int {
    val orderQuantity = sumBy { order ->
        order.orderLines.sumBy { orderLine -> orderLine.quantity }
    }
    Logger.logLazy { "orderQuantity=$orderQuantity" }
    return orderQuantity
}
