/*
 * Shared string constants for payment form keys; three repeat JSON field names used by the form
 * error and intent models.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

object PaymentFormKeys {
    const val PAYMENTS_KEY = "payments"
    const val PAYMENT_METHOD_KEY = "payment_method"
    const val PAYMENT_METHOD_TYPE_KEY = "payment_method_type"
    const val PAYMENT_METHOD_AMOUNT = "amount"

    init {
        Logger.logDebug()
    }
}
