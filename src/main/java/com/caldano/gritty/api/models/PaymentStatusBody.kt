/*
 * Request body whose only field is the cart id, under the JSON key cart.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentStatusBody(@SerializedName("cart") val cartId: String) {
    init {
        Logger.log()
    }
}
