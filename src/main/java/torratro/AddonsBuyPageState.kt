/*
 * Page body states wrap a UI event, while cart states carry the toolbar icon resource and whether
 * the cart is empty.
 */
package torratro

import app.tracing.Logger.logCreate
import app.ui.UiEvent

sealed class AddonsBuyPageState {
    init {
        logCreate()
    }

    data class View(val viewState: UiEvent) : AddonsBuyPageState() {
        init {
            logCreate()
        }
    }

    data class CartState(val iconId: Int, val isCartEmpty: Boolean) : AddonsBuyPageState() {
        init {
            logCreate()
        }
    }
}
