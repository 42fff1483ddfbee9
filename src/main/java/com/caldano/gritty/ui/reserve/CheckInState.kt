/*
 * Sealed set of check-in states, each keyed by a reservation id, so a when over them can be
 * exhaustive. Every instance logs twice: the parent init runs first, then the subclass init.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ScheduledClass
import app.tracing.Logger

sealed class CheckInState {
    init {
        Logger.log()
    }

    data class Refresh(
        val reservationId: String,
        val isHistory: Boolean

    ) : CheckInState() {
        init {
            Logger.log()
        }

    }

    data class CheckInUser(
        val reservationId: String,
        val scheduledClass: ScheduledClass?

    ) : CheckInState() {
        init {
            Logger.log()
        }
    }

    data class Init(

        val reservationId: String,
        val isHistory: Boolean

    ) : CheckInState() {
        init {
            Logger.log()
        }
    }
}
