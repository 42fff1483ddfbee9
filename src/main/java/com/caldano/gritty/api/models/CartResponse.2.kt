/*
 * Maps API cart responses into repository models, with toCart as the entry point that converts the
 * cart's taxes, discounts and line items through toTax, toDiscount and toLineItem. The cart's
 * currency is passed down to each nested conversion, so every formatted amount in one cart uses
 * the same currency. Missing flags default to false and missing counts to 0, while optional
 * amounts are formatted only when present and otherwise stay null. Each conversion logs an event
 * before building its model.
 */
package com.caldano.gritty.api.models

import app.core.formatCurrency
import app.tracing.Logger
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Discount
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.repository.models.Tax

/**
 * Converts one line item, narrowing quantity with toInt. A missing gift card block stays null, but
 * inside a present block each absent recipient field or message becomes an empty string.
 */
fun LineItemResponse.toLineItem(currency: String?): LineItem {
    Logger.logEvent()
    return with(this) {
        LineItem(
            id,
            arePurchaseAgreementsRequired ?: false,
            arePurchaseAgreementsSigned ?: false,
            displayMessage,
            isPaymentDeferred,
            lineSubtotal?.let { formatCurrency(it, currency) },
            lineSubtotalInclTax?.let { formatCurrency(it, currency) },
            giftCardOptions?.let {
                GiftCardOptions(
                    it.recipientName ?: "",
                    it.recipientEmail ?: "",
                    it.message ?: ""
                )
            },
            quantity?.toInt() ?: 0,
            pendingPurchaseAgreementCount ?: 0,
            requiredPurchaseAgreementCountForLine ?: 0,
            requiredPurchaseAgreementCountForProduct ?: 0,
            signedPurchaseAgreementCount ?: 0,
            unitPrice?.let { formatCurrency(it, currency) },
            unitPriceInclTax?.let { formatCurrency(it, currency) },
            variant
        )
    }
}

// Convert discount response to discount
fun DiscountResponse.toDiscount(currency: String?): Discount {
    Logger.logEvent()
    return with(this) {
        // Discount receives the raw amount and its formatted string side by side, and isAutomatic
        // defaults to false.
        Discount(name, amount, amount?.let { formatCurrency(it, currency) }, code,
            isAutomatic?: false)
    }

}

// Convert tax response to tax
fun TaxResponse.toTax(currency: String?): Tax {
    Logger.logEvent()
    return with(this) {
        Tax(name, amount, amount?.let { formatCurrency(it, currency) })
    }
}
/**
 * Unlike the other amounts, a missing total falls back to 0.00 and to the literal string "0.00",
 * which bypasses formatCurrency, so neither total field is null.
 */
fun CartResponse.toCart(): Cart {
    Logger.logEvent()
    return with(this) {
        // The gateway type matches only the exact strings stripe and legacy; any other value,
        // including null, maps to UNKNOWN.
        Cart(
            id,
            arePurchaseAgreementsRequired ?: false,
            arePurchaseAgreementsSigned ?: false,
            currency,
            subtotal?.let { formatCurrency(it, currency) },
            subtotalInclTax?.let { formatCurrency(it, currency) },
            total ?: 0.00,
            total?.let { formatCurrency(it, currency) } ?: "0.00",
            totalDiscount,
            totalDiscount?.let {
                formatCurrency(
                    it,
                    currency
                )
            },
            totalTax?.let {
                formatCurrency(
                    it,
                    currency
                )
            },
            taxes.map { it.toTax(currency) },
            discounts.map { it.toDiscount(currency) },
            lineItems.map { it.toLineItem(currency) },
            requiresNewSavedCard ?: false,
            when (paymentGatewayType) {
                "stripe" -> PaymentGatewayType.STRIPE
                "legacy" -> PaymentGatewayType.LEGACY
                else -> PaymentGatewayType.UNKNOWN
            },
            pendingPurchaseAgreementCount ?: 0,
            requiredPurchaseAgreementCount ?: 0,
            signedPurchaseAgreementCount ?: 0,
            shouldDisplayPriceIncludeTax ?: false,
            applicableAccountBalance ?: 0.00,
            hasPenaltyFees ?: false,
            hasRecurringPayments ?: false
        )
    }
}
