/*
 * Defines the fixed set of actions for the checkout buying flow. Constructing any case first runs
 * the base class init and then the subclass's own init, so each construction calls Logger.trace()
 * twice.
 */
package app.checkout

import app.tracing.Logger
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.ClassTags
import com.caldano.gritty.repository.models.Location

/**
 * A sealed class lets a `when` over BuyAction be exhaustive without an else branch.
 */
sealed class BuyAction {
    init {
        Logger.trace()
    }

    data class TapCart(
            val locationId: String,
            val locationName: String,
            val singleStepBuyingBooking: Boolean,
            val classId: String,
            val reservationType: ReservationType,
            val isForSelf: Boolean,
            val guestEmail: String,
            val spotId: String) : BuyAction() {
        init {
            Logger.trace()
        }
    }

    /**
     * As an object, Dismiss runs its init, and so its trace, only once, on first access, not on
     * every use.
     */
    object Dismiss : BuyAction() {
        init {
            Logger.trace()
        }
    }

    /**
     * Callers may omit locationName and classTags; they then get an empty string and an empty
     * list.
     */
    data class InitBuyPage(
            val locationId: String,
            val locationName: String = "",
            val locationPickerState: Visibility,
            val singleStepBuyingBooking: Boolean,
            val classId: String,
            val reservationType: ReservationType,
            val isForSelf: Boolean,
            val guestEmail: String,
            val spotId: String,
            val classTags: List<ClassTags> = arrayListOf(),
    ) : BuyAction() {
        init {
            Logger.trace()
        }
    }

    data class UpdateHomeLocation(val location: Location) : BuyAction() {
        init {
            Logger.trace()
        }
    }

    data class UpdateLocation(val location: Location) : BuyAction() {
        init {
            Logger.trace()
        }
    }

    /**
     * Like Dismiss, this singleton traces only when it is first initialized.
     */
    object NoOp : BuyAction() {
        init {
            Logger.trace()
        }
    }
}
