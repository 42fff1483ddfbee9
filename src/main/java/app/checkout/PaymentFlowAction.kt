/*
 * Lists the commands the payment flow accepts: setup, account-balance choices, class reservation,
 * Google Pay, agreement signing, adding another payment method, analytics tracking and reset. Data
 * variants carry the identifiers each step needs, while objects carry none. Every instance logs on
 * construction.
 */
package app.checkout

import com.caldano.gritty.api.models.ReservationType
import app.tracing.Logger

sealed class PaymentFlowAction {

    /**
     * This runs ahead of each subclass init block, so each action logs twice when it is created.
     */
    init {
        Logger.log()
    }

    data class Init(
        val locationId: String, val locationName: String,
        val singleStepBuyingBooking: Boolean, val reservationType: ReservationType
    ) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    /**
     * Bundles the location with whether the account balance should be applied.
     */
    data class Primary(val locationId: String, val applyAccountBalance: Boolean) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    data class NavigateToPaymentMethods(val locationId: String) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    data class AccountBalanceAction(val shouldApply: Boolean) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    /**
     * guestEmail and spotId are non-null strings, so callers must supply a value even when
     * isForSelf is true.
     */
    data class ReserveClass(
        val classId: String,
        val reservationType: ReservationType,
        val isForSelf: Boolean,
        val guestEmail: String,
        val spotId: String
    ) :
        PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    data class FetchReservationPaymentDetails(
        val classId: String,
        val isForSelf: Boolean
    ) :
        PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    data class TrackCartCheckout(val locationName: String) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    data class TrackCartClose(val locationName: String) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    data class SignAgreements(val popTo: String) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    /**
     * Both amounts are held as strings, so this type does no numeric checking on them. toggle is
     * passed along as given.
     */
    data class InitGooglePay(
        val cartId: String,
        val amount: String,
        val accountBalanceAmount: String,
        val toggle: Boolean
    ) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    data class AddOtherPayment(val buyFlowType: BuyFlowType) : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }

    /**
     * Reset is an object, so it is a single shared instance and its logging runs only on first
     * access.
     */
    object Reset : PaymentFlowAction() {
        init {
            Logger.log()
        }
    }
}
