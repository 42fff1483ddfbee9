/*
 * Keeps guest payment options and user payment options as two separate lists.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class PaymentOptions(
        val guestPaymentOptions: List<PaymentOption>,
        val userPaymentOptions: List<PaymentOption>
) {
    init {
        Logger.filters()
    }
}
