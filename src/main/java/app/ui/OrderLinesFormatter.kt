/*
 * Joins the lines of all orders into one comma-separated string of product names with quantities
 * in parentheses.
 */
package app.ui

import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderLine

fun List<Order>.formatOrderLines(): String {
    val formattedOrderLines = StringBuilder()
    this.forEachIndexed { index, order ->
        order.orderLines.forEachIndexed { orderLinesIndex, orderLine: OrderLine ->
            formattedOrderLines.append("${orderLine.productName} (${orderLine.quantity})")
            if (orderLinesIndex != order.orderLines.size - 1) formattedOrderLines.append(", ")
        }
        // Example: orders [[A×2, B×1], [C×3]] give "A (2), B (1), C (3)".
        if (index != this.size - 1) formattedOrderLines.append(", ")
    }

    return formattedOrderLines.toString()
}
