/*
 * Enumerates the outcomes a credit-card operation can report: added, updated, retrieved, empty,
 * dismissed, invalid, failed or loading. Consumers match on the sealed type, and the data variants
 * carry a card, a set of validation errors or a message.
 */
package app.checkout

import com.caldano.gritty.repository.models.CreditCard
import app.tracing.Logger
import app.signup.state.ValidationError

sealed class CardResult {

    /**
     * This runs before each subclass init block, so creating any variant logs twice.
     */
    init {
        Logger.log()
    }

    /**
     * The card defaults to null, so an add can be reported as successful without carrying a card.
     */
    data class SuccessAdded(val card: CreditCard? = null) : CardResult() {
        init {
            Logger.log()
        }
    }

    data class SuccessUpdated(val creditCard: CreditCard) : CardResult() {
        init {
            Logger.log()
        }
    }

    data class Retrieved(val creditCard: CreditCard) : CardResult() {
        init {
            Logger.log()
        }
    }

    /**
     * As objects, the payload-free variants are single shared instances, so their init logging
     * happens once, on first access.
     */
    object Empty : CardResult() {
        init {
            Logger.log()
        }
    }

    object Dismissed : CardResult() {
        init {
            Logger.log()
        }
    }

    data class Invalid(val validationErrors: Set<ValidationError>) : CardResult() {
        init {
            Logger.log()
        }
    }

    data class Error(val message: String) : CardResult() {
        init {
            Logger.log()
        }
    }

    object Loading : CardResult() {
        init {
            Logger.log()
        }
    }
}
