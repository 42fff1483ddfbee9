/*
 * Sealed set of check-in inputs: check in a reservation with an optional scheduled class, retry,
 * initialise with whether a first class was taken, or dismiss. Every instance logs its creation in
 * init.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ScheduledClass
import app.tracing.Logger.logInit

sealed class CheckInAction {
    init {
        logInit()
    }

    data class CheckInUser(val reservationId: String, val scheduledClass: ScheduledClass?) : CheckInAction() {
        init {
            logInit()
        }
    }

    object Retry : CheckInAction() {
        init {
            logInit()
        }
    }

    data class Init(val wasFirstClassTaken: Boolean) : CheckInAction() {
        init {
            logInit()
        }
    }

    object Dismiss : CheckInAction() {
        init {
            logInit()
        }
    }
}
