/*
 * Gson model pairing a cart id with an amount and an account-balance amount, both kept as strings;
 * payment_type defaults to "card".
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class PaymentIntentForm(
    @SerializedName("cart") val cartId: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("account_balance_payment_amount") val accountBalancePaymentAmount: String,
    @SerializedName("payment_type") val paymentType: String = "card",
    ) {
    init {
        Logger.logDebug()
    }
}
