/*
 * States for the payment options screen: an Idle singleton used as the starting value, and an
 * update carrying the option components to show.
 */
package app.checkout

import app.components.PaymentOptionComponent
import app.tracing.Logger

sealed class PaymentOptionState {
    init {
        Logger.instance.logCreate()
    }

    object Idle : PaymentOptionState() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class PaymentOptionsUpdate(
        val payments: List<PaymentOptionComponent>,
    ) : PaymentOptionState() {
        init {
            Logger.instance.logCreate()
        }
    }
}
