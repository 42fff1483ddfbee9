package app.checkout

import app.tracing.Logger

/**
 * Whether this [PurchasePage] counts as settled: always for [PurchasePage.AddOnsPage], never for
 * [PurchasePage.BuyPage], and for pages with a buy flow only when the flow is
 * [BuyFlowType.AddOns].
 */
val PurchasePage.isSettled: Boolean
    get() = Logger.instance.logDebug().let {
        // The when is exhaustive over sealed types, so a new PurchasePage or BuyFlowType
        // subtype fails to compile until mapped here.
        when (this) {
            is PurchasePage.AddOnsPage -> {
                // The debug log runs on every read of this property, before the state check.
                true
            }
            is PurchasePage.BuyPage -> false
            is PurchasePage.ProductPage -> when (buyFlowType) {
                is BuyFlowType.AddOns -> true
                is BuyFlowType.Products -> false
            }
            is PurchasePage.CheckoutPage -> when (buyFlowType) {
                is BuyFlowType.AddOns -> true
                is BuyFlowType.Products -> false
            }
        }
    }
