/*
 * Extension functions that convert order API responses into repository models, with toOrder
 * mapping each order line and payment source through the two functions below. Nullable strings
 * become empty strings and nullable counts become zero, so the repository models get non-null
 * values for those fields.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderLine
import com.caldano.gritty.repository.models.OrderPaymentType
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.repository.models.PaymentSource
import org.joda.time.DateTime
import app.tracing.Logger

fun OrderResponse.toOrder(): Order {
    Logger.traceCall()
    // Example: a response with number and deferredItemTotal null yields orderNumber "" and
    // deferredItemTotal 0F, while isCancellationAllowed stays nullable. A null status is passed as
    // "" to OrderStatus.fromLabel, and taxes receive the raw, possibly null currency rather than
    // the empty-string fallback.
    return Order(
        id = id,
        currency = currency.orEmpty(),
        deferredItemCount = deferredItemCount ?: 0,
        deferredItemTotal = deferredItemTotal ?: 0F,
        isCancellationAllowed = isCancellationAllowed,
        orderNumber = number.orEmpty(),
        orderLines = orderLines.map { it.toOrderLine() },
        paymentSources = paymentSources.map { it.toPaymentSource() },
        placedDatetime = DateTime(placedDatetime),
        refundTotal = refundTotal.orEmpty(),
        status = OrderStatus.fromLabel(status.orEmpty()),
        subtotal = subtotal.orEmpty(),
        taxes = taxes.map { it.toTax(currency) },
        total = total.orEmpty(),
        totalDiscount = totalDiscount.orEmpty(),
        totalTax = totalTax.orEmpty(),
        location = location.toLocationWithoutRegion()
    )
}

fun OrderLineResponse.toOrderLine(): OrderLine {
    Logger.traceCall()
    return OrderLine(
        id = id,
        displayMessage = displayMessage,
        isPaymentDeferred = isPaymentDeferred,
        productName = productName.orEmpty(),
        quantity = quantity ?: 0,
        status = status.orEmpty(),
        subtotal = subtotal.orEmpty(),
        total = total.orEmpty(),
        totalTax = totalTax.orEmpty(),
        productDisplayAttributes = productDisplayAttributes.orEmpty()
    )
}

/**
 * paymentType goes to OrderPaymentType.fromLabel as is, without the orEmpty fallback used for the
 * other text fields.
 */
fun PaymentSourceResponse.toPaymentSource(): PaymentSource {
    Logger.traceCall()
    return PaymentSource(
        id = id,
        name = name.orEmpty(),
        amountPaid = amountPaid.orEmpty(),
        amountRefunded = amountRefunded.orEmpty(),
        orderPaymentType = OrderPaymentType.fromLabel(paymentType)
    )
}
