/*
 * Turns one Order into the ordered list of Component2 rows that draws it as a white card. The card
 * runs: top padding, a date/status header, rows for each order line, order number, payment method
 * and total, then either a refund row with padding or plain closing padding. buildOrderItems
 * assembles that fixed sequence and calls getStatusText for the header when the order is not
 * completed. Row ids embed the order id, and per-line rows also embed the line id. Most text comes
 * from the injected Resources, but the quantity label is read through GrittyApplication's
 * instance.
 */
package app.account

import javax.inject.Inject
import android.content.res.Resources
import app.adapter.Component2
import app.spacers.Padding
import app.components2.BackgroundColorId
import app.components2.DualTextComponent
import app.components2.InstructorItem
import app.core.formatCurrency
import app.core.formatMediumDate
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.homelifestyleclub.R

class OrderItemsMapper @Inject constructor(private val resources: Resources) {

    init {
        Logger.logCreate()
    }

    fun buildOrderItems(order: Order): List<Component2> {
        Logger.logProvide()

        val components = mutableListOf<Component2>()

        // Padding on top for row card item
        components.add(
            Padding(
                id = "Order Padding Top: ${order.id}",
                height = 3,
                backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white)
            )
        )

        // Order item type header to communicate order status or purchase date
        if (order.status != OrderStatus.COMPLETED) {
            // Non-completed orders get a non-clickable two-sided header, with the placed date on
            // the left and the status text on the right. Completed orders take the else branch and
            // show the date alone.
            components.add(
                DualTextComponent(
                    id = "Order Date - Status Header: ${order.id}",
                    leadingLabel = order.placedDatetime.formatMediumDate(),
                    trailingLabel = getStatusText(order),
                    verticalPadding = 6,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    leadingTextStyle = R.style.Subtitle3,
                    trailingTextStyle = R.style.Body2,
                    isClickable = false
                )
            )
        } else {
            // Completed orders only show the date
            components.add(
                InstructorItem(
                    id = "Date - Status Header: ${order.id}",
                    content = order.placedDatetime.formatMediumDate(),
                    verticalPaddingBottom = 6,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = R.style.Subtitle3
                )
            )
        }

        // Building Item content
        order.orderLines.forEachIndexed { index, orderItem ->
            val itemNameFormatted: String = if (orderItem.productDisplayAttributes.isNotBlank()) {
                "${orderItem.productName} - ${orderItem.productDisplayAttributes} - ${GrittyApplication.getInstance().resources.getString(
                    R.string.qty_string
                )}: ${orderItem.quantity}"
            } else {
                "${orderItem.productName} - ${GrittyApplication.getInstance().resources.getString(
                    R.string.qty_string
                )}: ${orderItem.quantity}"
            }

            // Add the item name
            components.add(
                InstructorItem(
                    id = "Order: ${order.id} - Item ${orderItem.id} Name",
                    content = itemNameFormatted,
                    verticalPaddingBottom = 2,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = R.style.Subtitle3
                )
            )

            // Add the item message if exists
            if (!orderItem.displayMessage.isNullOrBlank()) {
                // A message row appears only for lines whose displayMessage is neither null nor
                // blank, and it uses the smaller Label1 style.
                components.add(
                    InstructorItem(
                        id = "Order: ${order.id} - Item ${orderItem.id} Msg",
                        content = orderItem.displayMessage,
                        verticalPaddingBottom = 3,
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                        textStyle = R.style.Label1
                    )
                )
            }

            // Bottom padding after an item message, and after the last item
            val itemMessageAndPaddingExists = !orderItem.displayMessage.isNullOrBlank()

            // This uses the same test as the message row, so every message row gets its own 3-high
            // padding and no such padding appears without one.
            if (itemMessageAndPaddingExists) {
                components.add(
                    Padding(
                        id = "Order: ${order.id} - Item ${orderItem.id} Msg Bottom Padding",
                        height = 3,
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white)
                    )
                )
            }
            // Only the last order line gets this 5-high padding, and if that line also has a
            // message the 3-high and 5-high paddings stack. An order with no lines produces no
            // item rows and no such padding.
            if (index == order.orderLines.size - 1) {
                components.add(
                    Padding(
                        id = "Order: ${order.id} - Item ${orderItem.id} Name Bottom Padding",
                        height = 5,
                        backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white)
                    )
                )
            }
        }

        // Order number
        components.add(
            InstructorItem(
                id = "Order Number: ${order.id}",
                content = resources.getString(R.string.order_num, order.orderNumber),
                verticalPaddingBottom = 2,
                backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Label1
            )
        )

        // Payment method from Order
        val paymentSourceString = order.paymentSources.joinToString {
            // joinToString uses its default ", " separator, so sources named Visa and Gift card
            // give "Visa, Gift card".
            it.name
        }.run {
            // The joined text is blank only when there are no payment sources or a single source
            // with a blank name. In that case the no-charge string is shown instead.
            if (this.isBlank()) {
                resources.getString(R.string.no_charge)
            } else {
               this
            }
        }

        // Order payment method
        components.add(
            InstructorItem(
                id = "Order Payment: ${order.id}",
                content = paymentSourceString,
                verticalPaddingBottom = 2,
                backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Label1
            )
        )
        // The total is a string parsed to Double, and text that does not parse yields null, so the
        // amount row shows an empty string instead of throwing. "12.5" is formatted by
        // formatCurrency with the order's currency.
        val orderTotalFormatted =
            order.total.toDoubleOrNull()?.let { formatCurrency(it, order.currency) }
                .orEmpty()

        // Order amount
        components.add(
            InstructorItem(
                id = "Order Amount: ${order.id}",
                content = orderTotalFormatted,
                verticalPaddingBottom = 4,
                backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                textStyle = R.style.Subtitle3
            )
        )

        // We populate refund amount only if necessary
        var refundAmountString: String = String()
        // Only blank text or the exact text "0.00" counts as no refund, since this is a plain
        // string comparison. When the test passes, a refund row and 12-high padding replace the
        // 8-high closing padding.
        if (order.refundTotal.isNotBlank() && order.refundTotal != "0.00") {
            // Unparseable refund text gives an empty amount, which is still placed into the
            // refunded_ format string and shown.
            refundAmountString = order.refundTotal.toDoubleOrNull()?.let {
                val orderRefundTotalFormatted =
                    formatCurrency(it, order.currency)
                orderRefundTotalFormatted
            }.orEmpty()

            // Add component refunded section only if relevant
            components.add(
                InstructorItem(
                    id = "Order Refund amount: ${order.id}",
                    content = resources.getString(R.string.refunded_, refundAmountString),
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                    textStyle = R.style.Subtitle3
                )
            )

            components.add(
                Padding(
                    id = "Order Refund Bottom padding: ${order.id}",
                    height = 12,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white)
                )
            )
        } else {
            // Exactly one of the two closing paddings ends the card, so the last row is always
            // padding.
            components.add(
                Padding(
                    id = "Order Bottom padding: ${order.id}",
                    height = 8,
                    backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white)
                )
            )
        }

        Logger.logDebug {
            "components=$components"
        }
        return components
    }

    /**
     * Maps each status to its localized label, and DEFERRED shows the pending string. The when is
     * an expression with no else, so it must cover every OrderStatus constant, and a new constant
     * will not compile until it is mapped here. buildOrderItems calls this only for non-completed
     * orders, so the COMPLETED branch is not reached from there.
     */
    fun getStatusText(order: Order): String {
        Logger.logProvide {
            "order=$order"
        }
        return when (order.status) {
            OrderStatus.COMPLETED -> resources.getString(R.string.completed)
            OrderStatus.CANCELLED -> resources.getString(R.string.cancelled)
            OrderStatus.OUT_OF_STOCK -> resources.getString(R.string.out_of_stock)
            OrderStatus.OTHER -> resources.getString(R.string.other)
            OrderStatus.DEFERRED -> resources.getString(R.string.pending)
            OrderStatus.PAYMENT_FAILURE -> resources.getString(R.string.payment_failure)
            OrderStatus.REFUNDED -> resources.getString(R.string.refunded)
            OrderStatus.PARTIALLY_REFUNDED -> resources.getString(R.string.partially_refunded)
        }
    }
}
