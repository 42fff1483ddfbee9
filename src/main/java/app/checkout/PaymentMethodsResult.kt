package app.checkout

import app.components.CreditCardComponent
import app.tracing.Logger

/**
 * Result states for a list of payment methods.
 */
sealed class PaymentMethodsResult {
    /**
     * Runs for every subclass instance before its own init, so each creation logs twice.
     */
    init {
        Logger.instance.logCreate()
    }

    /**
     * Represents the idle state.
     */
    object Idle : PaymentMethodsResult() {
        /**
         * An object is created once, on first access, so this logs only once per process.
         */
        init {
            Logger.instance.logCreate()
        }
    }

    /**
     * Represents the loading state.
     */
    object Loading : PaymentMethodsResult() {
        /**
         * An object is created once, on first access, so this logs only once per process.
         */
        init {
            Logger.instance.logCreate()
        }
    }

    /**
     * Represents the error state.
     * @param message [String] - Error message.
     */
    data class Error(val message: String) : PaymentMethodsResult() {
        /**
         * Runs on every construction, including copy() calls on this data class.
         */
        init {
            Logger.instance.logCreate()
        }
    }

    /**
     * Represents the success state with a list of [CreditCardComponent]s.
     * @param payments [List] of [CreditCardComponent] - List of payment methods.
     */
    data class Success(val payments: List<CreditCardComponent>) : PaymentMethodsResult() {
        /**
         * Runs on every construction, including copy(); the list itself is not checked.
         */
        init {
            Logger.instance.logCreate()
        }
    }

    /**
     * Represents an update carrying the most current [List] of [CreditCardComponent]s.
     * @param payments [List] of [CreditCardComponent] - List of payment methods.
     */
    data class PaymentMethodUpdate(val payments: List<CreditCardComponent>) : PaymentMethodsResult() {
        /**
         * Runs on every construction, including copy(); the list itself is not checked.
         */
        init {
            Logger.instance.logCreate()
        }
    }
}
