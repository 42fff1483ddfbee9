/*
 * States sent to GooglePayStateCallback: Idle after Init, Loading while payment status is fetched,
 * Success when it completes, and Error with a message for display.
 */
package app.googlepay

import app.tracing.Logger

sealed class GooglePayState {

    init {
        Logger.logConstruct()
    }

    object Idle : GooglePayState() {
        init {
            Logger.logConstruct()
        }
    }

    data class Error(val message: String) : GooglePayState() {
        init {
            Logger.logConstruct()
        }
    }

    object Success : GooglePayState() {
        init {
            Logger.logConstruct()
        }
    }

    object Loading : GooglePayState() {
        init {
            Logger.logConstruct()
        }
    }
}
