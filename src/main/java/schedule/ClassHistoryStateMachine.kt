/*
 * Turns class-history paging requests, check-in actions and three incoming event streams into
 * CheckInEvent values sent to a single CheckInListener. The init block subscribes to geo check-in
 * results, loading visibility and activity messages as soon as an instance exists, so events can
 * arrive before any public method is called. loadPage and submitAction start repository flows and
 * map each state they emit to events. A new request cancels the previous job of the same kind. All
 * collection runs in the injected coroutineScope, and flowOn moves the mapping code onto the IO
 * dispatcher.
 */
package schedule

import analytics.AnalyticsEvent
import android.content.res.Resources
import app.components.ClassHistoryComponent
import app.core.AppPreferences
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.core.MixpanelUtils
import app.repository.AccountRepository
import app.tracing.Logger
import app.ui.ActivityMessage
import app.ui.CheckInResult
import app.ui.FlowSource
import app.ui.VisibilityState
import app.ui.NamedBase
import app.widget.WidgetManager
import app.widget.WidgetRefreshHelper
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.locationselect.CheckIn
import ui.locationselect.DialogMessage
import javax.inject.Inject

/**
 * Constructor-injected. JvmSuppressWildcards keeps the generic FlowSource parameters from being
 * exposed to Java as wildcard types, so they keep the exact types the injector binds.
 */
@JvmSuppressWildcards
class ClassHistoryStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val stateCallback: CheckInListener,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val widgetManager: WidgetManager,
    private val resources: Resources,
    private val preferenceHelper: AppPreferences,
    activityEventReceiver: FlowSource<NamedBase>,
    private var loadingEventReceiver: FlowSource<VisibilityState>,
    private var geoCheckInEventReceiver: FlowSource<CheckInResult>,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * Collects the latest class-history request. It is cancelled before each new request, so an
     * earlier page that answers late cannot emit events after a newer one.
     */
    private var retrieveJob: Job? = null
    /**
     * Plays the same role for the latest reservation-details request made by a check-in action.
     */
    private var checkInJob: Job? = null
    /**
     * Built from the reservation returned by a successful check-in. It records the spot name, or
     * an empty string when no spot is set.
     */
    private var reservationState: ClassHistoryComponent? = null

    init {
        Logger.instance.logInit()

        // Every geo check-in result is forwarded. AttemptCheckIn and Dismissed map to their own
        // events, and any other result is wrapped unchanged in LaunchGeoCheckIn. Because flowOn
        // comes after onEach, the forwarding runs on the IO dispatcher, so the listener must cope
        // with calls off the main thread.
        geoCheckInEventReceiver.flow.onEach { geoCheckInResult ->
            if (geoCheckInResult is CheckInResult.AttemptCheckIn) {
                Logger.instance.logTrace { "stateCallbackState.state = ClassHistoryState.AttemptCheckIn(${geoCheckInResult.reservationId})" }
                stateCallback.accept(
                    CheckInEvent.AttemptCheckIn(
                        geoCheckInResult.reservationId,
                        geoCheckInResult.scheduledClass
                    )
                )
            } else if (geoCheckInResult is CheckInResult.Dismissed) {
                Logger.instance.logTrace { "stateCallbackState.state = ClassHistoryState.Refresh" }
                stateCallback.accept(CheckInEvent.Refresh)
            } else {
                Logger.instance.logTrace { "stateCallbackState.state = ClassHistoryState.LaunchGeoCheckIn($geoCheckInResult)" }
                stateCallback.accept(CheckInEvent.LaunchGeoCheckIn(geoCheckInResult))
            }
        }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)

        // SHOW maps to Loading and HIDE maps to Dismiss. This is the same Dismiss that check-in
        // results send, so a listener cannot tell which source closed the indicator.
        loadingEventReceiver.flow.onEach { loadingEvent ->
            Logger.instance.logTrace { "onEach: loadingEvent -> $loadingEvent" }
            when (loadingEvent) {
                VisibilityState.SHOW -> {
                    Logger.instance.logTrace { "LoadingEvent.SHOW" }
                    stateCallback.accept(CheckInEvent.Loading)
                }
                VisibilityState.HIDE -> {
                    Logger.instance.logTrace { "LoadingEvent.HIDE" }
                    stateCallback.accept(CheckInEvent.Dismiss)
                }
            }
        }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)

        // Only ActivityMessage events get past this filter. Other NamedBase events are dropped
        // before they reach onEach.
        val activityEventFlow = activityEventReceiver.flow.filter { activityEvent ->
            Logger.instance.logTrace { "filter: ActivityEvent=$activityEvent" }
            activityEvent is ActivityMessage
        }

        activityEventFlow.onEach { activityEvent ->
            if (activityEvent is ActivityMessage) {

                // Only the first-time check-in and unsigned-waiver dialog types are forwarded,
                // each with its own DialogMessage. Any other dialog type is only logged.
                when (val dialogType = activityEvent.dialogType) {
                    is CheckIn.FirstTimeCheckIn -> {
                        Logger.instance.logTrace { "onEach: stateCallback.state = ClassHistoryState.ShowFirstTimeCheckIn" }
                        stateCallback.accept(CheckInEvent.ShowFirstTimeCheckIn(dialogType.dialogMessage))
                    }
                    is CheckIn.UnsignedWaiverCheckIn -> {
                        Logger.instance.logTrace { "onEach: stateCallback.state = ClassHistoryState.ShowUnsignedWaiverPrompt" }
                        stateCallback.accept(CheckInEvent.ShowUnsignedWaiverPrompt(dialogType.dialogMessage))
                    }
                    else -> {
                        Logger.instance.logTrace { "onEach: ignored ActivityMessage=${activityEvent.name}" }
                    }
                }
            } else {
                Logger.instance.logWarning { "unexpected activityEvent=$activityEvent" }
            }
        }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
    }

    /**
     * Fetches a page only while page is at most accountRepository.currentPage. Otherwise it
     * reports Completed without making a request. For example, with currentPage 3, loadPage(4)
     * ends paging at once, while loadPage(3) fetches.
     */
    fun loadPage(page: Int) {
        Logger.instance.logEntry { "page=$page, totalPages=${accountRepository.currentPage}" }

        if (accountRepository.currentPage >= page) {
            retrieveAllClasses(page)
        } else {
            stateCallback.accept(CheckInEvent.Completed)
        }
    }

    /**
     * page is used only by the Idle action, which reloads class history from that page, by default
     * the first. CheckInUser requests the reservation details and reports the result. Any other
     * action is logged and ignored.
     */
    fun submitAction(action: CheckInAction, page: Int = 1) {
        Logger.instance.logEntry { "action=$action" }

        if (action == CheckInAction.Idle) {
            Logger.instance.logTrace { "ClassHistoryAction.Loading" }

            retrieveAllClasses(page)
        } else if (action is CheckInAction.CheckInUser) {
            Logger.instance.logTrace { "ClassHistoryAction.CheckInUser" }

            // Cancelling first means only the most recent check-in's reservation reaches the
            // listener and analytics.
            checkInJob?.cancel()
            checkInJob =
                accountRepository.fetchReservationDetails(action.reservationId).onEach { apiState ->
                    when (apiState) {
                        is ApiState.Loading -> {
                            Logger.instance.logTrace { "ApiState.Loading" }
                        }
                        is ApiState.Success -> {
                            Logger.instance.logTrace { "ApiState.Success: Reservation->${apiState.model}" }
                            // Dismiss is sent before LaunchGeoCheckIn, which carries the
                            // reservation's id and status as a CheckInResult.Success.
                            stateCallback.accept(CheckInEvent.Dismiss)
                            stateCallback.accept(
                                CheckInEvent.LaunchGeoCheckIn(
                                    CheckInResult.Success(
                                        apiState.model.id,
                                        apiState.model.status
                                    )
                                )
                            )

                            val reservation = apiState.model
                            reservationState = ClassHistoryComponent(
                                reservation.scheduledClass,
                                true,
                                true,
                                reservation.id,
                                reservation.status,
                                reservation.spot?.name ?: "",
                                false
                            )

                            // Analytics use the scheduled class from the action, not the one in
                            // the returned reservation.
                            mixpanelAPIWrapper.track(
                                AnalyticsEvent.CHECK_IN_SUCCESS,
                                MixpanelUtils.buildClassProperties(action.scheduledClass)
                            )

                            // Widget refresh is handed off with the preferences passed in, after
                            // the listener and analytics have been told about the check-in.
                            WidgetRefreshHelper.refreshWidgetsIfNotInSession(
                                widgetManager,
                                preferenceHelper
                            )
                        }
                        is ApiState.Error -> {
                            Logger.instance.logTrace { "ApiState.Error" }
                            stateCallback.accept(CheckInEvent.Dismiss)
                            val throwable = apiState.throwable
                            // Form errors get their own handling, which can turn a server message
                            // into the first-time check-in dialog. Any other throwable becomes a
                            // generic Error event.
                            if (throwable is FormException)
                                showFormErrors(throwable)
                            else
                                stateCallback.accept(CheckInEvent.Error(ErrorStrings.getExceptionMessage(throwable)))

                            mixpanelAPIWrapper.track(
                                AnalyticsEvent.CHECK_IN_FAILED,
                                MixpanelUtils.buildClassProperties(action.scheduledClass)
                            )
                        }
                    }
                }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
        } else {
            Logger.instance.logWarning { "unexpected action=$action" }
        }
    }

    /**
     * Chooses one event from the form errors. A missing non_field_errors list gives an Error built
     * from the exception, an empty list gives the unexpected-error string, and otherwise only the
     * first entry is used.
     */
    private fun showFormErrors(formException: FormException) {
        Logger.instance.logEntry()

        formException.formErrors.non_field_errors?.let {
            if (it.isNotEmpty()) {
                val firstError = it.first()
                val welcomeFirstClassText =
                    resources.getString(R.string.welcome_first_class_msg)
                // A substring match against the localized welcome text turns the server error into
                // the first-time dialog. The dialog is built from that text and a second resource
                // string, not from the server message. For example, if the first error contains
                // the welcome message plus extra text, the extra text is dropped.
                if (firstError.contains(welcomeFirstClassText)) {
                    val firstTimeMsg2 = resources.getString(R.string.first_time_checkin_body2)
                    stateCallback.accept(
                        CheckInEvent.ShowFirstTimeCheckIn(
                            DialogMessage(
                                welcomeFirstClassText,
                                firstTimeMsg2
                            )
                        )
                    )
                } else {
                    stateCallback.accept(CheckInEvent.Message(firstError))
                }
            } else {
                stateCallback.accept(CheckInEvent.Error(ErrorStrings.getExString("ex_an_unexpected_error_has_occurred")))
            }
        } ?: run {
            // Reached only when the exception carries no non_field_errors list at all.
            stateCallback.accept(CheckInEvent.Error(ErrorStrings.getExceptionMessage(formException)))
        }
    }

    /**
     * Requests one page of 20 reservations, newest class start time first, and maps each ApiState
     * emission to listener events.
     */
    private fun retrieveAllClasses(page: Int) {
        Logger.instance.logEntry()

        retrieveJob?.cancel()
        retrieveJob = accountRepository.fetchClassHistory(
            false,
            ReservationOrder.CLASS_START_TIME_DESC,
            page,
            20
        ).onEach { paginatedClassHistory ->
            Logger.instance.logTrace { "onEach: mainFlowCollector  paginatedClassHistory=$paginatedClassHistory" }

            when (paginatedClassHistory) {
                is ApiState.Loading -> {
                    Logger.instance.logTrace { "ApiState.Loading" }
                    // While loading, the first page reports Retry and later pages report Loading.
                    if (page == 1) {
                        stateCallback.accept(CheckInEvent.Retry)
                    } else {
                        stateCallback.accept(CheckInEvent.Loading)
                    }
                }
                is ApiState.Success -> {
                    Logger.instance.logTrace { "ApiState.Success -> page = $page, totalPages = ${accountRepository.currentPage}" }
                    val classHistory = paginatedClassHistory.model.classHistory

                    // Compares the requested page with accountRepository.currentPage as read when
                    // the result arrives. With currentPage 3, page 2 with classes gives Success
                    // with more to load, and page 3 gives Success without. Page 4, or any page
                    // when currentPage is 0, gives Completed. An empty page always gives
                    // Completed.
                    when {
                        accountRepository.currentPage == 0 -> {
                            stateCallback.accept(CheckInEvent.Completed)
                        }
                        page == accountRepository.currentPage -> {
                            if (classHistory.isEmpty()) {
                                stateCallback.accept(CheckInEvent.Completed)
                            } else {

                                stateCallback.accept(
                                    CheckInEvent.Success(
                                        classHistory,
                                        false // No more classes can be loaded
                                    )
                                )
                            }
                        }
                        page < accountRepository.currentPage -> {
                            if (classHistory.isEmpty()) {
                                stateCallback.accept(CheckInEvent.Completed)
                            } else {

                                stateCallback.accept(
                                    CheckInEvent.Success(
                                        classHistory,
                                        true // More classes can still be loaded
                                    )
                                )
                            }
                        }
                        else -> {
                            stateCallback.accept(CheckInEvent.Completed)
                        }
                    }
                }
                is ApiState.Error -> {
                    Logger.instance.logTrace { "ApiState.Error" }
                    // One failure sends two events: first an Error holding the raw throwable
                    // message, then a Message built by ErrorStrings.
                    stateCallback.accept(CheckInEvent.Error(paginatedClassHistory.throwable.message.toString()))
                    stateCallback.accept(CheckInEvent.Message(ErrorStrings.getExceptionMessage(paginatedClassHistory.throwable)))
                }
            }
        }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
    }
}
