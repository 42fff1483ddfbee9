/*
 * Card selection states: Init holds a card id that may be null, and CardSelected requires an id
 * and says whether the choice may be changed.
 */
package app.checkout

import app.tracing.Logger

sealed class CreditCardState {
    init {
        Logger.instance.logCreate()
    }

    data class Init(
        val creditCardId: String?,
    ) : CreditCardState() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class CardSelected(
        val creditCardId: String,
        val isModifiable: Boolean,
    ) : CreditCardState() {
        init {
            Logger.instance.logCreate()
        }
    }
}
