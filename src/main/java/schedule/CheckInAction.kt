/*
 * Sealed set of check-in actions: the singleton Idle, and CheckInUser with a reservation id and an
 * optional scheduled class.
 */
package schedule

import app.tracing.Logger
import com.caldano.gritty.repository.models.ScheduledClass

sealed class CheckInAction {
    object Idle : CheckInAction() {
        init {
            Logger.instance.logCreate()
        }
    }

    data class CheckInUser(
        val reservationId: String,
        val scheduledClass: ScheduledClass?,
    ) : CheckInAction() {
        init {
            Logger.instance.logCreate()
        }
    }

    /**
     * This runs before each subclass init, so every instance logs its creation twice, base class
     * first.
     */
    init {
        Logger.instance.logCreate()
    }
}
