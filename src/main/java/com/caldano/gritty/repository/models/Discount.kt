package com.caldano.gritty.repository.models

/**
 * A discount applied to a cart: by code, or automatic (then it is shown by name). amountTotal is
 * the amount formatted in the cart's currency.
 */
data class Discount(
    val name: String?,
    val amount: Double?,
    val amountTotal: String?,
    val code: String?,
    val isAutomatic: Boolean,
)
