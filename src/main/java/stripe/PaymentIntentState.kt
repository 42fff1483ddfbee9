/*
 * Payment intent outcome: Success or Error with its throwable; each logs creation twice, parent
 * init first.
 */
package stripe

import app.tracing.Logger

sealed class PaymentIntentState {
    init {
        Logger.logCreation()
    }

    object Success : PaymentIntentState() {
        init {
            Logger.logCreation()
        }
    }

    data class Error(val t: Throwable) : PaymentIntentState() {
        init {
            Logger.logCreation()
        }
    }
}
