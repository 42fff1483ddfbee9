/*
 * Actions from the reserve UI: dismiss, reserve with a reservation type, or buy at a location with
 * a reservation type. Dismiss is a singleton, so its init logs only once.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.api.models.ReservationType
import app.tracing.Logger

sealed class ReserveAction {
    init {
        Logger.log()
    }

    object Dismiss : ReserveAction() {
        init {
            Logger.log()
        }

    }

    data class Reserve(val reservationType: ReservationType) : ReserveAction() {
        init {
            Logger.log()
        }

    }

    data class Buy(val locationId: String, val reservationType: ReservationType) : ReserveAction() {
        init {
            Logger.log()
        }

    }
}
