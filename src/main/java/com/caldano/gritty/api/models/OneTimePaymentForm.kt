/*
 * Request body for a one-time payment: card details sit in paymentMethod, the amount is a string,
 * and the payment type defaults to BANKCARD.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName
import com.caldano.gritty.repository.models.PaymentType

data class OneTimePaymentForm(
    @SerializedName("payment_method_type")
    val paymentType: PaymentType = PaymentType.BANKCARD,
    @SerializedName("payment_method")
    val paymentMethod: OneTimePaymentMethodForm,
    @SerializedName("amount")
    val amount: String
) : PaymentForm { init { Logger.logConstruct() } }
