/*
 * Actions a screen submits to GooglePayCheckoutStateMachine: Init returns the state to Idle, and
 * PresentForGooglePayPaymentAction starts the payment-status request for its cart id.
 */
package app.googlepay

import app.tracing.Logger

sealed class GooglePayAction {

    init {
        Logger.logConstruct()
    }

    /**
     * resets the state to idle
     */
    object Init : GooglePayAction() {
        init {
            Logger.logConstruct()
        }
    }

    /**
     * presents google pay
     */
    data class PresentForGooglePayPaymentAction(val cartId: String) : GooglePayAction() {
        init {
            Logger.logConstruct()
        }
    }
}
