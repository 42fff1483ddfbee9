/*
 * Holds private log-message suppliers and one credit comparator for the home screen. Each supplier
 * implements () -> String, so its text is built only when it is invoked, not when it is created.
 * Suppliers with no state are singleton objects. The classes capture the value they print, such as
 * an action, a FormException or an ApiState. Several of them print an ApiState by casting it to
 * ApiState.Success, so they must only be created for a successful state. The comparator orders
 * Credit values by expirationDate.
 */
package app.checkin.action

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.api.models.FormException

class HomeStateMachine {
    /**
     * The action is nullable, and a null action prints as "action=null" through the string
     * template.
     */
    private class ActionLogMessage(private val action: ScreenComponent?) : () -> String {
        override fun invoke() = "action=$action"
    }

    private object CsatEnabledLog : () -> String {
        override fun invoke() = "HomeStateMachine : CSAT dialog is enabled"
    }

    private object AddTrackingLog : () -> String {
        override fun invoke() = "Adding Tracking to launchDialogsQueue"
    }

    private object AddTrackingDuplicateLog : () -> String {
        override fun invoke() = "Adding Tracking to launchDialogsQueue"
    }

    private object AddSmsToQueueLog : () -> String {
        override fun invoke() = "Adding SMS to launchDialogsQueue"
    }

    private object AddWidgetNotificationLog : () -> String {
        override fun invoke() = "Adding Widget Notification Dialog to launchDialogQueue"
    }

    private class AdvertisingFormErrorLog(private val e: FormException) : () -> String {
        override fun invoke() = "AdvertisingFormErrors, ex=$e"
    }

    private class FormErrorsElseLog(private val e: FormException) : () -> String {
        override fun invoke() = "ex.formErrors else, ex=$e"
    }

    /**
     * ApiState<out Completion> accepts a state of any Completion subtype, so callers do not need
     * to widen the type first.
     */
    private class AccountStateLog(private val completion: ApiState<out Completion>) : () -> String {
        override fun invoke() = "onEach: accountState=$completion"
    }

    /**
     * The cast runs inside invoke, so a Loading or Error state passes construction but throws
     * ClassCastException the first time the message is built.
     */
    private class ReservationSuccessLog(private val reservation: ApiState<Reservation>) : () -> String {
        override fun invoke() = "ApiState.Success: Reservation->${(reservation as ApiState.Success<Reservation>).model}"
    }

    /**
     * The same cast rule as ReservationSuccessLog applies: pass only a Success state. The printed
     * value is model.isUserAMinor of the account.
     */
    private class MinorSettingLog(private val account: ApiState<Account>) : () -> String {
        override fun invoke() = "Updating userSettings.isAMinor with the api value -> ${(account as ApiState.Success<Account>).model.isUserAMinor}"
    }

    private class LaunchDialogMappingLog(private val launchDialog: LaunchDialog) : () -> String {
        override fun invoke() = "launchDialog being mapped -> $launchDialog"
    }

    /**
     * Takes the five states in this order and prints each through its own toString, so the message
     * shows the loading, success or error form of each state side by side.
     */
    private class CombineStatesLog(private val accountState: ApiState<Account>,
                                   private val creditsState: ApiState<List<Credit>>,
                                   private val membershipsState: ApiState<List<Membership>>,
                                   private val reservationsState: ApiState<List<Reservation>>,
                                   private val pastReservationsState: ApiState<List<Reservation>>) : () -> String {
        override fun invoke() = "combine/transform: userAccountState=$accountState, " +
                "creditsState=$creditsState, membershipsState=$membershipsState, " +
                "reservationsState=$reservationsState, pastReservationsState=$pastReservationsState"
    }

    private object InitRefreshLog : () -> String {
        override fun invoke() = "HomeAction.Init, HomeAction.Refresh"
    }

    private object CheckInUserLog : () -> String {
        override fun invoke() = "HomeAction.CheckInUser"
    }

    private object TrackingQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.Tracking was queued, display it"
    }

    private object SmsQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.SMS was queued, display it"
    }

    private object YirQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.Yir was queued, display it"
    }

    private object BirthdayQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.Birthday was queued, display it"
    }

    private object WidgetNotificationQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.WidgetNotificationDialog was queued, display it"
    }

    private object CsatQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.CSATDialog was queued, display it"
    }

    private object AccountLoadingLog : () -> String {
        override fun invoke() = "ApiState.Loading"
    }

    private object AccountSuccessLog : () -> String {
        override fun invoke() = "ApiState.Success"
    }

    private object AccountErrorLog : () -> String {
        override fun invoke() = "ApiState.Error"
    }

    private object ReservationLoadingLog : () -> String {
        override fun invoke() = "ApiState.Loading"
    }

    private object ReservationErrorLog : () -> String {
        override fun invoke() = "ApiState.Error"
    }

    // Orders credits by expiration date; null dates sort first
    private class CreditExpirationComparator : Comparator<Credit> {
        /**
         * compareValues returns 0 when both dates are equal or both are null, so a stable sort
         * such as sortedWith keeps those credits in their incoming order. For two non-null dates,
         * the smaller one sorts first.
         */
        override fun compare(c1: Credit, c2: Credit): Int = compareValues(c1.expirationDate, c2.expirationDate)
    }
}
