/*
 * Lists every state the reserve screen can be in, each as a subclass of one sealed class, so that
 * a when over a ReserveState can cover all cases. Stateless cases are singleton objects, and cases
 * that carry data are data classes. Every constructor logs through Logger.constructed, in both the
 * base class and the subclass.
 */
package com.caldano.gritty.ui.reserve

import app.tracing.Logger
import app.ui.CheckInResult
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import app.adapter.Component2
import ui.locationselect.DialogMessage

/**
 * The base init runs before each subclass init, so constructing any state logs twice.
 */
sealed class ReserveState {

    init {
        Logger.constructed()
    }

    /**
     * Objects such as Idle are created once, so their logging happens only on first use.
     */
    object Idle : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    data class Error(val message: String) : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    data class Message(val message: String) : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    object Refreshing : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    object Closed : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInResult) : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    /**
     * scheduledClass is nullable here, unlike in ReservationLoaded, so an attempt can be made
     * without class details.
     */
    data class AttemptCheckIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) :
        ReserveState() {
        init {
            Logger.constructed()
        }
    }

    /**
     * The latitude, longitude and distance fields are nullable, while gateGeoCheckInByDistance is
     * a flag that is always set.
     */
    data class ReservationLoaded(
        val reservation: ReservationCalendarItem,
        val isMyConfirmedReservation: Boolean,
        val shouldDisplayCheckInButton: Boolean,
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val geoCheckInDistance: Long?,
        val gateGeoCheckInByDistance: Boolean,
        val scheduledClass: ScheduledClass
    ) : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    data class ComponentsUpdated(
        val components: List<Component2>
    ) : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    object Cancelled : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    object Dismissed : ReserveState() {
        init {
            Logger.constructed()
        }
    }

    data class ShowFirstTimeCheckIn(val dialogMessage: DialogMessage): ReserveState() {
        init {
            Logger.constructed()
        }
    }

    /**
     * Both the shared class and the spot may be null.
     */
    data class ShareClassState(val shareScheduleClass: ShareScheduledClass?, val spot: Spot?) : ReserveState() {
        init {
            Logger.constructed()
        }
    }
}
