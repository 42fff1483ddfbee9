package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.PaymentType
import com.google.gson.annotations.SerializedName

/**
 * A payment with a saved card (paymentMethod names it) or with the account balance (no
 * paymentMethod). Amount is sent as a string.
 */
data class SavedPaymentForm(
    @SerializedName(PaymentFormKeys.PAYMENT_METHOD_TYPE_KEY)
    val paymentType: PaymentType,
    @SerializedName(PaymentFormKeys.PAYMENT_METHOD_KEY)
    val paymentMethod: SavedPaymentMethodForm? = null,
    @SerializedName(PaymentFormKeys.PAYMENT_METHOD_AMOUNT)
    val amount: String
) : PaymentForm
