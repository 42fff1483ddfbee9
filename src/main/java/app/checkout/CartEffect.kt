/*
 * Defines the closed set of cart outputs: updated component lists, the call-to-action button
 * state, errors, a tracking signal and three progress states. As with the actions, the base init
 * logs before the subclass init on each construction.
 */
package app.checkout

import app.adapter.Component2
import app.tracing.Logger

sealed class CartEffect {
    init {
        Logger.logInit()
    }

    data class ComponentsUpdated(
        val components: List<Component2>
    ) : CartEffect() {
        init {
            Logger.logInit()
        }
    }

    data class CTAButtonState(
        val buttonText: String,
        val productId: String?,
        val isGiftCard: Boolean,
        val qty: Int,
        val variantSelection: VariantSelection
    ) : CartEffect() {
        init {
            Logger.logInit()
        }
    }

    data class Error(
        val message: String,
    ) : CartEffect() {
        init {
            Logger.logInit()
        }
    }

    data class TrackAddToCart(val cartId: String) : CartEffect() {
        init {
            Logger.logInit()
        }
    }

    /**
     * Idle, Loading and Completed are singletons, so their init blocks run once, on first access,
     * while the data classes log on every construction.
     */
    object Idle : CartEffect() {
        init {
            Logger.logInit()
        }
    }

    object Loading : CartEffect() {
        init {
            Logger.logInit()
        }
    }

    object Completed : CartEffect() {
        init {
            Logger.logInit()
        }
    }
}
