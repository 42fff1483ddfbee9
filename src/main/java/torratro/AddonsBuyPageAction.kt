package torratro

import app.tracing.Logger.logInit
import app.ui.ComponentBase

/**
 * What the add-ons buy page asks of its state machine: View carries the view action (InitialState
 * on every start), CartTapped carries whether the cart was empty when the icon was tapped.
 */
sealed class AddonsBuyPageAction {
    init {
        logInit()
    }

    data class View(val viewAction: ComponentBase<Unit>) : AddonsBuyPageAction() {
        init {
            logInit()
        }
    }

    data class CartTapped(val isCartEmpty: Boolean) : AddonsBuyPageAction() {
        init {
            logInit()
        }
    }
}
