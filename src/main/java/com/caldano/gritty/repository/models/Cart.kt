/*
 * Holds an immutable shopping-cart snapshot of amounts, taxes, discounts, line items, payment
 * needs and purchase-agreement counts, and touches the shared logger on each construction.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class Cart(
    val id: String,
    val arePurchaseAgreementsRequired: Boolean,
    val arePurchaseAgreementsSigned: Boolean,
    val currency: String?,
    val subtotal: String?,
    val subtotalInclTax: String?,
    val total: Double,
    val totalAmount: String,
    val discount: Double?,
    val totalDiscount: String?,
    val totalTax: String?,
    val taxes: List<Tax>,
    val discounts: List<Discount>,
    val lineItems: List<LineItem>,
    val requiresPaymentMethod: Boolean,
    val paymentGatewayType: PaymentGatewayType,
    val pendingPurchaseAgreementCount: Int,
    val requiredPurchaseAgreementCount: Int,
    val signedPurchaseAgreementCount: Int,
    val shouldDisplayPriceIncludeTax: Boolean,
    val applicableAccountBalance: Double,
    val hasPenaltyFees: Boolean,
    val hasRecurringPayments: Boolean
) {
    /**
     * Runs for every instance, including each copy() of this data class, so every Cart built calls
     * Logger.instance.record().
     */
    init { Logger.instance.record() }
}
