package app.checkout

import app.tracing.Logger

/**
 * Whether this [CheckoutState] counts as settled: always for [CheckoutState.Settled], never for
 * [CheckoutState.Unsettled], and for states with an action only when the action is
 * [CheckoutResult.BuyAndReserveAction].
 */
val CheckoutState.isSettled: Boolean
    get() = Logger.instance.logDebug().let {
        // The when is exhaustive over sealed types, so a new CheckoutState or CheckoutResult
        // subtype fails to compile until mapped here.
        when (this) {
            is CheckoutState.Settled -> {
                // The debug log runs on every read of this property, before the state check.
                true
            }
            is CheckoutState.Unsettled -> false
            is CheckoutState.WithAction -> when (result) {
                is CheckoutResult.BuyAndReserveAction -> true
                is CheckoutResult.NoAction -> false
            }
            is CheckoutState.WithOtherAction -> when (result) {
                is CheckoutResult.BuyAndReserveAction -> true
                is CheckoutResult.NoAction -> false
            }
        }
    }
