package app.checkin.action

import app.tracing.Logger
import com.caldano.gritty.repository.models.ScheduledClass

/**
 * Actions the home screen submits to its state machine: a refresh of the home data, or a check in.
 */
sealed class AccountAction {
    init {
        Logger.logInit()
    }

    /** Reloads the home data without the loading overlay. */
    object Refresh : AccountAction()

    /** Reloads the home data with the loading overlay and a forced gamification refresh. */
    object RefreshAll : AccountAction()

    data class CheckIn(val reservationId: String, val scheduledClass: ScheduledClass?) : AccountAction()
}
