/*
 * Error messages for the payment method's id field, empty by default.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger

data class PaymentMethodFormErrors(val id:List<String> = emptyList()) {
    init {
        Logger.logDebug()
    }
}
