/*
 * Defines the closed set of discount inputs: applying a discount code or gift card, initialising,
 * and clearing.
 */
package app.checkout

import app.tracing.Logger

sealed class DiscountAction {

    init {
        Logger.logInit()
    }

    data class ApplyDiscountCode(
        val code: String,
    ) : DiscountAction() {
        init {
            Logger.logInit()
        }
    }

    data class ApplyGiftCard(
        val code: String
    ) : DiscountAction() {
        init {
            Logger.logInit()
        }
    }

    /**
     * currentDiscountCode is null when no code is currently applied.
     */
    data class Init(
        val currentDiscountCode: String?
    ) : DiscountAction() {
        init {
            Logger.logInit()
        }
    }

    object ClearDiscount : DiscountAction() {
        init {
            Logger.logInit()
        }
    }
}
