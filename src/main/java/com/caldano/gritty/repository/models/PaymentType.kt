package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName

/**
 * How one payment of an order is made; sent as the payment_method_type of a payment form.
 */
enum class PaymentType {
    @SerializedName("bankcard")
    BANKCARD,

    @SerializedName("account_balance")
    ACCOUNT_BALANCE,
}
