/*
 * Sealed UI state for payment methods, where Init holds the available payment options and the one
 * currently selected, and logs creation.
 */
package app.checkout

import app.tracing.Logger
import com.caldano.gritty.repository.models.PaymentOption

/**
 * Class for the state of the payment methods
 */
sealed class PaymentMethodsUiState {

    init {
        Logger.logCreate()
    }

    data class Init(
        val payments: List<PaymentOption>,
        val selectPayment: PaymentOption
    ) : PaymentMethodsUiState() {
        init {
            Logger.logCreate()
        }
    }
}
