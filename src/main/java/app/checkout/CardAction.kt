/*
 * Models two commands: changing one item's quantity by id, and clearing. The parent init runs
 * before each subclass init, so every construction logs twice.
 */
package app.checkout

import app.tracing.Logger

sealed class CardAction {

    init {
        Logger.log()
    }

    data class QuantityUpdate(val itemId: String, val quantity: Int) : CardAction() {
        init {
            Logger.log()
        }
    }

    object Clear : CardAction() {
        init {
            Logger.log()
        }
    }
}
