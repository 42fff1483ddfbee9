/*
 * Two-way state for the PAS reservable option: hidden, or visible with the non-standard PAS type.
 * Each construction logs from both init blocks.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ReservableType
import app.tracing.Logger

sealed class PasReservableState {
    init {
        Logger.log()
    }

    object Hidden : PasReservableState() {
        init {
            Logger.log()
        }
    }

    data class Visible(val nonStandardPasReservableType: ReservableType.PAS.NonStandard) : PasReservableState() {
        init {
            Logger.log()
        }
    }
}
