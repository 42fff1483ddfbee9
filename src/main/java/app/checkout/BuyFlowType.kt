/*
 * Parcelable checkout entry points: Products carries a location id and a name that defaults to
 * "unknown", and AddOns adds a reservation id to the location.
 */
package app.checkout

import android.os.Parcelable
import app.tracing.Logger
import kotlinx.parcelize.Parcelize

/**
 * Building a Products or AddOns runs this init and then the subclass's own init, so each instance
 * logs its creation twice.
 */
sealed class BuyFlowType(open val locationId: String) : Parcelable {
    init {
        Logger.logCreate()
    }

    @Parcelize
    data class Products(
        override val locationId: String,
        val locationName: String = "unknown"
    ) : BuyFlowType(locationId) {
        init {
            Logger.logCreate()
        }
    }

    @Parcelize
    data class AddOns(
        val reservationId: String,
        override val locationId: String
    ) : BuyFlowType(locationId) {
        init {
            Logger.logCreate()
        }
    }
}
