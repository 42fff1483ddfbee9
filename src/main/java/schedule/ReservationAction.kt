/*
 * Sealed set of reservation-list actions: initial load, next-page load and refresh carry a page
 * number, and check-in carries a reservation id with an optional scheduled class.
 */
package schedule

import app.tracing.Logger
import com.caldano.gritty.repository.models.ScheduledClass

sealed class ReservationAction {

    /**
     * Init and Refresh default to page 1, while LoadNextReservationPage must always be given its
     * page.
     */
    data class Init(val page: Int = 1) : ReservationAction() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class LoadNextReservationPage(val page: Int) : ReservationAction() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class Refresh(val page: Int = 1) : ReservationAction() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class CheckInUser(
        val reservationId: String,
        val scheduledClass: ScheduledClass?,
    ) :
        ReservationAction() {
        init {
            Logger.instance.logCreate()
        }
    }
}
