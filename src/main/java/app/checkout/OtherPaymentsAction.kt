/*
 * Sealed action set whose only case, Init, needs a location id and may carry a payment selection
 * id.
 */
package app.checkout

import app.tracing.Logger

sealed class OtherPaymentsAction {

    init {
        Logger.constructed()
    }

    data class Init(
        val paymentSelectionId: String? = null,
        val locationId: String
    ): OtherPaymentsAction() {
        init {
            Logger.constructed()
        }
    }
}
