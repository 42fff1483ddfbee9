/*
 * Sealed result of a cancellation check: either a reservation id that can be cancelled, or only a
 * message with no id.
 */
package com.caldano.gritty.ui.reserve

import app.tracing.Logger

sealed class ReservationCancellation {
    init {
        Logger.trace()
    }

    data class Cancellable(val reservationId: String) : ReservationCancellation() {
        init {
            Logger.trace()
        }
    }

    data class NonCancellable(val message: String) : ReservationCancellation() {
        init {
            Logger.trace()
        }
    }
}
