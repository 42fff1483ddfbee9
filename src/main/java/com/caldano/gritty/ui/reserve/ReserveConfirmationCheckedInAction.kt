/*
 * Sealed set of inputs the checked-in confirmation screen submits to its state machine: Init
 * carrying the reservation, and BookAnother. Each instance logs on creation.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Reservation
import app.tracing.Logger.logInit

sealed class ReserveConfirmationCheckedInAction {
    init {
        logInit()
    }

    data class Init(val reservation: Reservation) : ReserveConfirmationCheckedInAction() {
        init {
            logInit()
        }
    }

    object BookAnother : ReserveConfirmationCheckedInAction() {
        init {
            logInit()
        }
    }
}
