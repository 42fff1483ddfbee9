/*
 * Purchase flow states for one reservation at a location, with Purchased adding the history flag.
 * The parent init logs before each subclass init logs.
 */
package com.caldano.gritty.ui.reserve

import app.tracing.Logger

sealed class PurchaseState {
    init {
        Logger.log()
    }

    data class Buy(val reservationId: String, val locationId: String) : PurchaseState() {
        init {
            Logger.log()
        }

    }

    data class Purchased(
        val reservationId: String,
        val locationId: String,
        val isHistory: Boolean

    ) : PurchaseState() {
        init {
            Logger.log()
        }

    }
}
