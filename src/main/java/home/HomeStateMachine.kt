/*
 * Holds the helpers used by the home screen's state handling: log message suppliers, a Gson type
 * token, an event-filtering flow wrapper and two membership comparators. Each log helper is a
 * zero-argument Function0<String>, so it can be passed wherever a () -> String message supplier is
 * expected, and its text is only built when invoked. Helpers without captured values are singleton
 * objects, while those that print a value are classes holding that value. Events flow from an
 * upstream Flow<NamedBase> through ActivityEventFilterFlow, which wraps each downstream collector
 * in ActivityEventFilterCollector so only five event types pass. No state is shared between the
 * helpers.
 */
package home

import com.google.gson.reflect.TypeToken
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.TileWithComponents
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Reservation
import app.adapter.Component
import app.ui.ActivityMessage
import app.ui.CheckInResult
import app.ui.HideSystemMaintenanceBanner
import app.ui.LaunchGamificationEvent
import app.ui.LoadingEvent
import app.ui.NamedBase
import app.ui.ReservationCancelledEvent
import app.ui.ShowFifthTabMessage
import app.ui.ShowMode
import app.account.HomeState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.tracing.Logger

/**
 * The outer class has no fields or methods of its own; it only groups the nested types, which are
 * created on their own without an instance of it.
 */
class HomeStateMachine {

    /**
     * The list state is captured at construction, and its toString is interpolated only when the
     * message is invoked, so an unlogged message costs nothing beyond this small allocation.
     */
    internal class AdvertisementsLog(private val state: ApiState<List<Advertisement>>) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: advertisementsRetrievalFlowCollection advertisementList=$state"
    }

    /**
     * Singleton objects like this one carry no data, so one instance is reused on every call
     * instead of allocating a new supplier.
     */
    internal object LoadingStateLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Loading"
    }

    internal object SuccessStateLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Success"
    }

    internal object ErrorStateLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Error"
    }

    internal object RefreshLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: refresh"
    }

    /**
     * This helper and the next only describe a flag change in text and set nothing themselves;
     * they differ only in which of the two banner flags is reported as true.
     */
    internal object SevenDayBannerClosedFlagsLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "SETTING_MAINTENANCE-WINDOW-FLAGS: set IS_7_DAYS_MAINTENANCE_BANNER_CLOSED " +
                "flag to 'true' and IS_1_DAY_MAINTENANCE_BANNER_CLOSED flag to 'false' "
    }

    internal object OneDayBannerClosedFlagsLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "SETTING_MAINTENANCE-WINDOW-FLAGS: set IS_7_DAYS_MAINTENANCE_BANNER_CLOSED " +
                "flag to 'false' and IS_1_DAY_MAINTENANCE_BANNER_CLOSED flag to 'true' "
    }

    internal object ShowFirstTimeCheckInLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: stateCallback.state = HomeState.ShowFirstTimeCheckIn"
    }

    internal object UpcomingReservationIgnoredLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ignored ActivityEvent for UpcomingReservation screen"
    }

    internal object ShowUnsignedWaiverPromptLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: stateCallback.state = HomeState.ShowUnsignedWaiverPrompt"
    }

    internal object TrackingInformationMessageLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: stateCallback.state = HomeState.TrackingInformationMessage"
    }

    /**
     * Only the event's name property is printed, not its full toString, so the message stays short
     * whatever the event holds.
     */
    internal class MessageStateLog(private val message: NamedBase) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: stateCallback.state = HomeState.Message(${message.name})"
    }

    internal class AccountStateLog(private val state: ApiState<List<TileWithComponents>>) :
        Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: accountState=$state"
    }

    /**
     * These account helpers produce the same texts as the advertisement ones above but are
     * separate objects, so the two call sites can be changed independently.
     */
    internal object AccountLoadingLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Loading"
    }

    internal object AccountSuccessLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Success"
    }

    internal object AccountErrorLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Error"
    }

    /**
     * The result must be a CheckInResult.AttemptCheckIn; the cast runs only inside invoke, so any
     * other subtype passes construction and throws ClassCastException when the message is built.
     */
    internal class AttemptCheckInLog(private val result: CheckInResult) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "stateCallbackState.state = " +
                "HomeState.AttemptCheckIn(${(result as CheckInResult.AttemptCheckIn).reservationId})"
    }

    internal object RefreshStateLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "stateCallbackState.state = HomeState.Refresh"
    }

    /**
     * Unlike the attempt helper, this one needs no cast and prints whatever toString the result
     * provides.
     */
    internal class LaunchGeoCheckInLog(private val result: CheckInResult) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "stateCallbackState.state = HomeState.LaunchGeoCheckIn($result)"
    }

    /**
     * The exception's message can be null, in which case the text ends in "msg=null".
     */
    internal class GamificationParseErrorLog(private val e: Exception) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "problem parsing gamification json, msg=${e.message}"
    }

    internal class LoadingEventLog(private val loadingEvent: LoadingEvent) :
        Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: loadingEvent -> $loadingEvent"
    }

    internal object LoadingShowLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "LoadingEvent.SHOW"
    }

    internal object LoadingHideLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "LoadingEvent.HIDE"
    }

    /**
     * Subclassing TypeToken keeps the full generic type List<TileWithComponents> available at
     * runtime, so Gson can deserialize JSON into tiles rather than into an erased List of generic
     * maps.
     */
    class TileWithComponentsTypeToken : TypeToken<List<TileWithComponents>>()

    /**
     * The ShowMode value is printed with its toString, which for an enum is its constant name.
     */
    internal class QueueEventLog(private val queueEvent: ShowMode) :
        Lambda<String>(0), Function0<String> {
        override fun invoke() = "onEach: queueEvent -> $queueEvent"
    }

    internal object ShowCurrentLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "QueueEvent.SHOW_CURRENT -> showing the top item of the queue"
    }

    internal object ShowCurrentEmptyLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "QueueEvent.SHOW_CURRENT -> Queue is empty. Nothing to show"
    }

    internal object ShowNextRemoveLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "QueueEvent.ShowNext -> removing the top item of the queue"
    }

    internal object ShowNextGetLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "QueueEvent.ShowNext -> get the next item from the queue"
    }

    internal object ShowNextEmptyLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "QueueEvent.ShowNext -> Queue is empty. Nothing to show"
    }

    internal class MostRecentReservationLog(private val reservation: Reservation) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "most recent reservation = $reservation"
    }

    internal object InstructorExistsLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "Instructor exists in the database."
    }

    internal class ComponentsLog(private val components: List<Component>) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "components=$components"
    }

    internal object NewReservationLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "New reservation."
    }

    internal class CreditFilterLog(private val credit: Credit) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "filter: Credit=$credit"
    }

    internal object NewInstructorAttendedLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "User has attended a class with new instructor."
    }

    internal class MembershipFilterLog(private val membership: Membership) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "filter: Membership=$membership"
    }

    internal class CannotRateReservationLog(private val reservation: Reservation) :
        Lambda<String>(0), Function0<String> {
        override fun invoke() =
            "Cannot rate this class since instructors were not present in this class " +
                    "reservation=$reservation"
    }

    internal object GamificationFlagLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "GAMIFICATION: set GAMIFICATION_DATA_SAVED_TIME & GAMIFICATION flag"
    }

    /**
     * The wrapper is cold: nothing runs until collect is called, and each collect call collects
     * the upstream afresh with its own filtering collector.
     */
    class ActivityEventFilterFlow(private val upstream: Flow<NamedBase>) : Flow<NamedBase> {
        override suspend fun collect(collector: FlowCollector<NamedBase>) =
            upstream.collect(ActivityEventFilterCollector(collector))
    }

    /**
     * The collector holds no state between values, so it adds no buffering and keeps the upstream
     * order of the events it forwards.
     */
    class ActivityEventFilterCollector(private val downstream: FlowCollector<NamedBase>) : FlowCollector<NamedBase> {
        override suspend fun emit(value: NamedBase) {
            // Every incoming value is logged before the type check, including those that are then
            // dropped.
            Logger.v { "filter: ActivityEvent=$value" }
            // only the activity events handled on the home screen are passed on
            if (value is ReservationCancelledEvent ||
                value is ActivityMessage ||
                value is HideSystemMaintenanceBanner ||
                value is ShowFifthTabMessage ||
                value is LaunchGamificationEvent
            ) {
                // Emitting suspends until the downstream has handled the event, so the upstream is
                // paused meanwhile and does not run ahead.
                downstream.emit(value)
            }
        }
    }

    internal object BirthdayDialogLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "Adding BirthdayDialog to Queue"
    }

    /**
     * The user id is captured as a plain string and printed unchanged.
     */
    internal class UserIdLog(private val userId: String) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "userId=$userId"
    }

    /**
     * Both the raw birth date text and the exception are captured, so the log shows the input that
     * failed alongside the error.
     */
    internal class InvalidBirthDateLog (private val birthDate: String, private val ex: Exception) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "invalid birthDate=$birthDate, ex=$ex"
    }

    internal object InitGamificationLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "HomeState.InitGamification"
    }

    internal object YirSuccessLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Success"
    }

    /**
     * The URL is printed in full as given.
     */
    internal class YirUrlLog(private val url: String) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "Adding YIR with url=$url to Queue"
    }

    internal object YirLoadingLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Loading"
    }

    internal object YirErrorLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "ApiState.Error"
    }

    internal object InitAdvertisementLog : Lambda<String>(0), Function0<String> {
        override fun invoke() = "HomeState.InitAdvertisement"
    }

    /**
     * Sorts memberships by endDate in ascending order; compareValues treats null as smaller than
     * any value, so memberships with no end date come first, and a membership ending earlier
     * compares as less than one ending later.
     */
    class MembershipEndDateComparator : Comparator<Membership> {
        override fun compare(o1: Membership, o2: Membership): Int {
            return compareValues(o1.endDate, o2.endDate)
        }
    }

    /**
     * The whole state is printed via its toString, so the log shows which HomeState arrived where
     * it was not handled.
     */
    internal class UnexpectedStateLog(private val state: HomeState) : Lambda<String>(0), Function0<String> {
        override fun invoke() = "unexpected state=$state"
    }

    /**
     * Works like the end-date comparator but on nextChargeDate: nulls first, then earliest charge
     * date first, and equal dates give 0 so a stable sort keeps their input order.
     */
    class MembershipNextChargeDateComparator : Comparator<Membership> {
        override fun compare(o1: Membership, o2: Membership): Int {
            return compareValues(o1.nextChargeDate, o2.nextChargeDate)
        }
    }
}
