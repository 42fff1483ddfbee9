/*
 * Models checkout screen states as a closed set of types: stateless singleton objects for plain
 * phases, and data classes for states that carry values such as a cart, a reservation, a message
 * or display strings for payment and balance. The base class and every subclass call
 * Logger.trace() in init. Because it is sealed, a `when` over a CheckoutState can list every case
 * without an else branch.
 */
package app.checkout

import app.components.LineItemComponent
import app.tracing.Logger
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Reservation

sealed class CheckoutState {

    /**
     * The base init runs before the subclass init, so building a data-class state such as
     * Error("x") traces twice.
     */
    init {
        Logger.trace()
    }

    /**
     * A Kotlin object is created once, on first access, so its init and trace run only once per
     * class loader.
     */
    object Idle : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    object Loading : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    data class CartUpdated(val cart: Cart) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    data class SuccessfulReservation(val reservation: Reservation) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    /**
     * Error, ErrorSpotState, ErrorState and PurchaseFailure each hold just a message but are
     * distinct types. Data-class equality also checks the class, so Error("x") never equals
     * ErrorState("x").
     */
    data class Error(val message: String) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    data class ErrorSpotState(val message: String) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    data class ErrorState(val message: String) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    data class PurchaseFailure(val message: String) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    object PurchaseSuccess : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    object Empty : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    /**
     * The amount is a raw Double, while both totals arrive as Strings built elsewhere.
     */
    data class AccountBalanceUpdated(
        val accountBalanceAmount: Double,
        val accountBalanceTotal: String,
        val paymentTotal: String,
        val enableLimitLocationAccountBalanceIcon: Boolean
    ) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    data class PaymentMethodUpdated(
        val paymentName: String,
        val hasPaymentMethod: Boolean
    ) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    /**
     * A null caption is allowed, unlike the title.
     */
    data class PrimaryActionState(
        val title: String,
        val caption: String?
    ) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    object Started : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    object Reset : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    object Finished : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    object Closed : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    object Ready : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    /**
     * Only isGooglePayAvailable has no default, so GooglePayInitialized(isGooglePayAvailable =
     * false) is a valid call that leaves every String field at its default.
     */
    data class GooglePayInitialized(
        val country: String = "",
        val isGooglePayAvailable: Boolean,
        val clientSecret: String = "",
        val publishableApiKey: String = "",
        val stripePaymentIntentId: String = "",
        val errorMessage: String = ""
    ): CheckoutState() {
        init {
            Logger.trace()
        }
    }

    /**
     * Equality compares the lists element by element, so two updates with equal items are equal.
     */
    data class LineItemsUpdated(
        val lineItems: List<LineItemComponent>
    ) : CheckoutState() {
        init {
            Logger.trace()
        }
    }

    data class OtherPaymentUpdated(
        val message: String,
        val updateAccountBalance: Boolean
    ) : CheckoutState() {
        init {
            Logger.trace()
        }
    }
}
