/*
 * Sealed set of states that a check-in moves through, from idle and loading to outcomes such as
 * success, failure, cancellation and dialog prompts. States without data are singleton objects.
 * States with data are data classes compared by value, so two Message states with equal text are
 * equal.
 */
package schedule

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import ui.locationselect.DialogMessage
import app.tracing.Logger
import app.ui.CheckInResult

sealed class CheckInState {

    /**
     * Runs before the init block of every subtype, so creating any state logs twice: once here and
     * once in the subtype.
     */
    init {
        Logger.logInit()
    }

    object Idle : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    object Dismissed : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    object Cancelled : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInResult) : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    object Failed : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    data class Message(val message: String) : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    object Reset : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    object Retry : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    object Loading : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    /**
     * scheduledClass may be null, and only reservationId is always present.
     */
    data class AttemptCheckIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    data class ShowFirstTimeCheckIn(val dialogMessage: DialogMessage) : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    data class ShowUnsignedWaiverPrompt(val dialogMessage: DialogMessage) : CheckInState() {
        init {
            Logger.logInit()
        }
    }

    /**
     * showLoading travels with the reservation list, so one state carries both the results and
     * whether loading is still shown.
     */
    data class Success(val reservationList: List<Reservation>, val showLoading: Boolean) :
        CheckInState() {
        init {
            Logger.logInit()
        }
    }
}
