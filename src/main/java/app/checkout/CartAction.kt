/*
 * Defines the closed set of cart inputs: an invalid variant selection, a reset, an add-to-cart
 * request and an add-to-cart tracking request. Each construction calls Logger.logInit twice, first
 * from the base init and then from the subclass init.
 */
package app.checkout

import app.tracing.Logger

sealed class CartAction {
    init {
        Logger.logInit()
    }

    data class InvalidSelection(val variantSelection: VariantSelection) : CartAction() {
        init {
            Logger.logInit()
        }
    }

    object Reset : CartAction() {
        init {
            Logger.logInit()
        }
    }

    data class AddToCart(
        val productId: String,
        val isGiftCard: Boolean,
        val quantity: Int,
    ) : CartAction() {
        init {
            Logger.logInit()
        }
    }

    data class TrackAddToCart(
        val locationName: String,
        val cartId: String,
    ) : CartAction() {
        init {
            Logger.logInit()
        }
    }
}
