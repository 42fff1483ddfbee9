/*
 * Models the states of a redemption flow as a closed set, so a when over it can cover every case.
 * Error and Success carry message text, Invalid carries the validation errors, and Success also
 * records whether a gift card was redeemed. Loading and Empty carry no data.
 */
package app.checkout

import app.signup.state.ValidationError
import app.tracing.Logger

sealed class RedemptionResult {
    init {
        Logger.v()
    }
    data class Error(val message: String) : RedemptionResult() {
        init {
            Logger.v()
        }
    }

    object Loading : RedemptionResult() {
        init {
            Logger.v()
        }
    }

    data class Invalid(val validationErrors: Set<ValidationError>) : RedemptionResult() {
        init {
            Logger.v()
        }
    }

    object Empty : RedemptionResult() {
        init {
            Logger.v()
        }
    }

    data class Success(val message: String, val isGiftCardRedemption: Boolean) :
        RedemptionResult() {
        init {
            Logger.v()
        }
    }

    /**
     * Sealed subgroup for the applied state: either no discount, or the name of the current
     * discount.
     */
    sealed class Applied : RedemptionResult() {
        init {
            Logger.v()
        }
        object NoDiscount : Applied()  {
            init {
                Logger.v()
            }
        }

        data class CurrentDiscount(val name: String) : Applied() {
            init {
                Logger.v()
            }
        }
    }
}
