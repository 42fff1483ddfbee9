/*
 * Defines every event the check-in flow can report, as one sealed class, so a `when` over
 * `CheckInAction` with no `else` branch must cover every subtype. Variants that carry data are
 * data classes; those with no data are singleton objects. Each construction runs the base `init`
 * block first and then the subtype's own block, so `Logger.instance.log()` is called twice per
 * instance. `CheckInActionListener` receives these values through `onAction`.
 */
package app.checkin.action

import app.signup.state.ValidationError
import app.tracing.Logger
import app.ui.CheckInResult
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import ui.locationselect.DialogMessage
import app.adapter.Component

/**
 * Represents actions that may occur when a user interacts with the check in flow
 */
sealed class CheckInAction {
    /**
     * This block runs before any subtype's `init`, because Kotlin initializes the superclass
     * first, so every subtype's log call comes second.
     */
    init {
        Logger.instance.log()
    }

    /**
     * As a data class, two instances are equal when their `geoCheckInEvent` values are equal, and
     * a `copy()` call builds a new instance that runs both `init` blocks again.
     */
    data class LaunchGeoCheckIn(val geoCheckInEvent: CheckInResult) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    /**
     * `scheduledClass` is nullable, so this action can carry only a reservation id, and code that
     * handles it must cope with null.
     */
    data class AttemptCheckIn(val reservationId: String, val scheduledClass: ScheduledClass?) :
        CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    data class ShowFirstTimeCheckIn(val dialogMessage: DialogMessage) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    data class ShowUnsignedWaiverPrompt(val dialogMessage: DialogMessage) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    /**
     * Equality compares the `components` lists element by element in order, so an empty list is a
     * valid payload that equals any other empty-list instance.
     */
    data class GamificationStepDone(val components: List<Component>) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    /**
     * As an object, this has one instance, and its `init` block runs once, on first access rather
     * than on each use; the base block also runs once then.
     */
    object LoadGamification : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object LoadAdvertisements : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object GamificationLoading : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object AdvertisementsLoading : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object ShowPeriodicReminder : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object ShowSmsDialog : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object ShowBirthdayDialog : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object ShowWidgetNotificationDialog : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    /**
     * `redirectUrl` is a plain `String`, so nothing here rejects an empty or malformed value.
     */
    data class ShowFifthTab(val redirectUrl: String) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    data class ShowYIRDialog(val redirectUrl: String) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    data class LaunchGamificationWebView(val redirectUrl: String) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    /**
     * This carries the whole `Reservation` rather than an id, and its equality depends on how
     * `Reservation` defines `equals`.
     */
    data class ShowCSATDialog(val reservation: Reservation) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Confirmed : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    data class Message(val message: String) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    data class TrackingInformationMessage(val message: String) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    /**
     * A `Set` keeps only one copy of equal errors, so adding the same `ValidationError` twice
     * leaves one entry, and an empty set is also accepted.
     */
    data class Invalid(val validationErrors: Set<ValidationError>) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    data class Error(val message: String) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    /**
     * `advertisementList` may be empty; nothing here enforces at least one advertisement.
     */
    data class SuccessAdvertisement(val advertisementList: List<Advertisement>) : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Completed : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Loading : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Opened : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Hidden : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Skipped : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Refreshed : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Retried : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Dismissed : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Closed : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Cancelled : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Continued : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Started : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    object Reset : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }

    /**
     * Like the other objects, it compares by identity, so `===` and `==` agree for it.
     */
    object Empty : CheckInAction() {
        init {
            Logger.instance.log()
        }
    }
}
