/*
 * Turns three incoming event streams (activity messages, geo check-in results and loading
 * visibility) and submitted ReservationAction values into CheckInState values, all delivered to
 * one CheckInStateHandler. Upcoming reservations are fetched page by page from AccountRepository,
 * ten per page in ascending class start time, and each ApiState emission is mapped to a state. A
 * check-in action fetches the reservation's details, reports success or failure to Mixpanel and,
 * on success, refreshes widgets. Every collector is launched in the injected CoroutineScope with
 * upstream work on the IO dispatcher, so cancelling that scope stops them all. Each new page load
 * or check-in cancels the previous one of its kind before starting.
 */
package schedule

import android.content.res.Resources
import analytics.AnalyticsEvent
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
import app.ui.NamedBase
import app.ui.VisibilityState
import app.widget.WidgetManager
import app.widget.WidgetRefreshHelper
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PaginatedClassHistory
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.locationselect.CheckIn
import ui.locationselect.DialogMessage

@JvmSuppressWildcards
class UpcomingReservationsStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val stateCallback: CheckInStateHandler,
    private val coroutineScope: CoroutineScope,
    activityEventReceiver: FlowSource<NamedBase>,
    geoCheckInEventReceiver: FlowSource<CheckInResult>,
    loadingEventReceiver: FlowSource<VisibilityState>,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val widgetManager: WidgetManager,
    private val preferenceHelper: AppPreferences,
) {

    /**
     * Job of the latest page fetch. loadReservationPage cancels it before storing the new one, so
     * only the newest page request keeps being collected.
     */
    private var reservationsJob: Job? = null

    /**
     * Job of the latest reservation-details request started by CheckInUser. It is cancelled and
     * replaced the same way as reservationsJob.
     */
    private var checkInJob: Job? = null

    /**
     * The collectors start as soon as the object is constructed and run for as long as
     * coroutineScope is active, with no separate start call.
     */
    init {
        Logger.instance.log()

        // Only ActivityMessage items lead to a state, and only when isUpcomingReservation is set.
        // FirstTimeCheckIn becomes ShowFirstTimeCheckIn and UnsignedWaiverCheckIn becomes
        // ShowUnsignedWaiverPrompt, each carrying the dialog's own message.
        activityEventReceiver
            .flow
            // Only activity messages are handled here
            .filter {
                Logger.instance.trace { "filter: ActivityEvent=$it" }
                it is ActivityMessage
            }
            .onEach {
                // This repeated type check smart-casts `it` so its members can be read below.
                // Because of the filter above, its else branch does not run for items from this
                // flow.
                if (it is ActivityMessage) {
                    if (it.dialogType is CheckIn.FirstTimeCheckIn) {
                        if (it.isUpcomingReservation) {
                            Logger.instance.trace { "onEach: stateCallback.state = UpcomingReservation.ShowFirstTimeCheckIn" }
                            stateCallback.handle(
                                state = CheckInState.ShowFirstTimeCheckIn(
                                    dialogMessage = it.dialogType.dialogMessage
                                )
                            )
                        } else {
                            Logger.instance.info { "ignored ActivityEvent for NOT for UpcomingReservation screen" }
                        }
                    } else if (it.dialogType is CheckIn.UnsignedWaiverCheckIn) {
                        // This trace is written before the isUpcomingReservation check, so it also
                        // appears when the message is dropped without any state being emitted.
                        Logger.instance.trace { "onEach: stateCallback.state = UpcomingReservationsState.ShowUnsignedWaiverPrompt" }

                        if (it.isUpcomingReservation) {

                            stateCallback.handle(
                                state = CheckInState.ShowUnsignedWaiverPrompt(
                                    dialogMessage = it.dialogType.dialogMessage
                                )
                            )
                        }
                    } else {
                        // Any other dialog type is logged and produces no state.
                        Logger.instance.info { "ignored ActivityMessage=${it.name}" }
                    }
                } else {
                    Logger.instance.info { "unexpected activityEvent=$it" }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        // Every geo check-in result produces at least one state. AttemptCheckIn is forwarded with
        // its reservation id and scheduled class, and Dismissed produces two states. Any other
        // result, Success included, is wrapped unchanged in LaunchGeoCheckIn.
        geoCheckInEventReceiver
            .flow
            .onEach {

                if (it is CheckInResult.AttemptCheckIn) {
                    Logger.instance.trace { "stateCallbackState.state = UpcomingReservationsState.AttemptCheckIn(${it.reservationId}, ${it.scheduledClass})" }
                    stateCallback.handle(
                        state = CheckInState.AttemptCheckIn(
                            reservationId = it.reservationId,
                            scheduledClass = it.scheduledClass
                        )
                    )
                } else if (it is CheckInResult.Dismissed) {
                    Logger.instance.trace { "stateCallbackState.state = UpcomingReservationsState.Loading" }
                    // The handler receives Failed first and then Reset, in that order, for a
                    // single Dismissed event.
                    stateCallback.handle(state = CheckInState.Failed)
                    Logger.instance.trace { "stateCallbackState.state = UpcomingReservationsState.RefreshView" }
                    stateCallback.handle(state = CheckInState.Reset)
                } else {
                    Logger.instance.trace { "stateCallbackState.state = UpcomingReservationsState.LaunchGeoCheckIn($it)" }
                    stateCallback.handle(
                        state = CheckInState.LaunchGeoCheckIn(
                            geoCheckInEvent = it
                        )
                    )
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        // Loading visibility maps directly to a state: SHOW emits Failed and HIDE emits Dismissed.
        loadingEventReceiver.flow.onEach {
            Logger.instance.trace { "onEach: loadingEvent -> $it" }
            when (it) {
                VisibilityState.SHOW -> {
                    Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.Loading" }
                    stateCallback.handle(state = CheckInState.Failed)
                }
                VisibilityState.HIDE -> {
                    Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.HideLoading" }
                    stateCallback.handle(state = CheckInState.Dismissed)
                }
            }
        }.flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Picks the state for a failed check-in. If non_field_errors is present and non-empty, only
     * its first entry is used. It becomes the first-time check-in dialog when it contains the
     * welcome text, and a plain Message otherwise. If non_field_errors is null, the run block
     * derives a message from the whole exception through ErrorStrings. An empty list makes let
     * return Unit rather than null, so no state is emitted at all.
     */
    private fun handleFormException(e: FormException) {
        Logger.instance.debug()
        e.formErrors.non_field_errors?.let {
            if (it.isNotEmpty()) {
                val errorMessage = it.first()

                // This is a substring match, so a server message that merely includes the welcome
                // resource text, with extra words around it, still opens the dialog. The dialog
                // itself is built from two local string resources, not from the server text.
                if (errorMessage.contains(resources.getString(R.string.welcome_first_class_msg))) {
                    val dialogMessage = DialogMessage(
                        header = resources.getString(R.string.welcome_first_class_msg),
                        subHeader = resources.getString(R.string.first_time_checkin_body2)
                    )
                    stateCallback.handle(
                        state = CheckInState.ShowFirstTimeCheckIn(
                            dialogMessage = dialogMessage
                        )
                    )
                } else {
                    stateCallback.handle(state = CheckInState.Message(message = it.first()))
                }
            }
        } ?: run {
            val messageId = ErrorStrings.getExceptionMessage(e)
            stateCallback.handle(state = CheckInState.Message(message = messageId))
        }
    }

    /**
     * Fetches one page of upcoming reservations. Page 1 is treated as the first page, and the page
     * number decides both the loading state and whether more loading is signalled.
     */
    private fun loadReservationPage(page: Int) {
        Logger.instance.debug {
            "page->$page"
        }
        reservationsJob?.cancel()

        reservationsJob = accountRepository
            .fetchClassHistory(
                upcoming = true,
                orderBy = ReservationOrder.CLASS_START_TIME_ASC,
                page = page,
                pageSize = 10,
            )
            .onEach { paginatedClassReservations ->
                Logger.instance.trace {
                    "onEach: mainFlowCollector  paginatedClassReservations=$paginatedClassReservations"
                }
                when (paginatedClassReservations) {
                    is ApiState.Loading -> {
                        Logger.instance.trace { "ApiState.Loading" }

                        // An initial fetch (page 1) reports loading as Retry, and a later page
                        // reports it as Failed. This lets the handler tell a first load from an
                        // append.
                        if (page == 1) {
                            Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.InitialLoading" }
                            stateCallback.handle(state = CheckInState.Retry)
                        } else {
                            Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.Loading" }
                            stateCallback.handle(state = CheckInState.Failed)
                        }
                    }

                    is ApiState.Success<PaginatedClassHistory> -> {
                        Logger.instance.trace { "ApiState.Success -> page = $page, totalPages = ${accountRepository.currentPage}" }
                        // currentPage is treated as the last page that can be requested, and 0
                        // means there is nothing to show. For example, with currentPage 3, a
                        // non-empty page 2 gives Success with showLoading true, and page 3 gives
                        // showLoading false. An empty list, a page above 3 or currentPage 0 gives
                        // Idle.
                        if (accountRepository.currentPage != 0) {
                            if (paginatedClassReservations.model.classHistory.isNotEmpty() && page <= accountRepository.currentPage) {
                                Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.Success" }
                                stateCallback.handle(
                                    state = CheckInState.Success(
                                        reservationList = paginatedClassReservations.model.classHistory,
                                        showLoading = (page == accountRepository.currentPage).not()
                                    )
                                )
                            } else {
                                Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.Finished" }
                                stateCallback.handle(state = CheckInState.Idle)
                            }
                        } else {
                            Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.Finished" }
                            stateCallback.handle(state = CheckInState.Idle)
                        }
                    }

                    is ApiState.Error -> {
                        Logger.instance.trace { "ApiState.Error" }
                        Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.Error" }
                        // On error, Loading is emitted first and then a Message derived from the
                        // throwable, always in this order.
                        stateCallback.handle(state = CheckInState.Loading)
                        Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.Message(${paginatedClassReservations.throwable})" }
                        stateCallback.handle(state = CheckInState.Message(message = ErrorStrings.getExceptionMessage(paginatedClassReservations.throwable)))
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Entry point for screen actions. Init and Refresh load the given page without checking it
     * against currentPage. LoadNextReservationPage loads only pages within currentPage.
     * CheckInUser requests the reservation's details and reports the outcome.
     */
    fun submitAction(action: ReservationAction) {
        Logger.instance.debug { "action=$action" }

        when (action) {
            is ReservationAction.Init -> {
                Logger.instance.trace { "UpcomingReservationAction.Init" }
                loadReservationPage(page = action.page)
            }

            is ReservationAction.Refresh -> {
                Logger.instance.trace { "UpcomingReservationAction.Refresh" }
                loadReservationPage(page = action.page)
            }

            is ReservationAction.LoadNextReservationPage -> {
                Logger.instance.trace { "UpcomingReservationAction.LoadNextReservationPage(page=${action.page}, totalPages=${accountRepository.currentPage})" }
                // For example, with currentPage 3, a request for page 3 fetches normally. A
                // request for page 4 emits Idle without any network call.
                if (accountRepository.currentPage >= action.page) {
                    Logger.instance.trace { "total pages: ${accountRepository.currentPage} >= page: ${action.page}" }
                    loadReservationPage(page = action.page)
                } else {
                    Logger.instance.trace { "stateCallback.state = UpcomingReservationsState.Finished" }
                    stateCallback.handle(state = CheckInState.Idle)
                }
            }

            is ReservationAction.CheckInUser -> {
                Logger.instance.trace { "UpcomingReservationAction.CheckInUser" }
                // Cancelling the previous check-in first means that when check-ins are submitted
                // in quick succession, only the latest one's result reaches the handler and
                // analytics.
                checkInJob?.cancel()
                checkInJob = accountRepository
                    .fetchReservationDetails(
                        reservationId = action.reservationId
                    )
                    .onEach {
                        when (it) {
                            is ApiState.Success -> {
                                Logger.instance.trace { "ApiState.Success: Reservation->${it.model}" }
                                // On success, the state carries a CheckInResult.Success built from
                                // the fetched reservation's id and status, not from the action.
                                // The steps then run in a fixed order: state, Mixpanel
                                // CHECK_IN_SUCCESS with the action's class properties, then the
                                // widget refresh.
                                stateCallback.handle(
                                    state = CheckInState.LaunchGeoCheckIn(
                                        geoCheckInEvent = CheckInResult.Success(
                                            reservationId = it.model.id,
                                            reservationStatus = it.model.status
                                        )
                                    )
                                )
                                // mixpanel tracking
                                mixpanelAPIWrapper.track(
                                    eventTracking = AnalyticsEvent.CHECK_IN_SUCCESS,
                                    properties = MixpanelUtils.buildClassProperties(action.scheduledClass)
                                )
                                WidgetRefreshHelper.refreshWidgetsIfNotInSession(
                                    widgetManager = widgetManager,
                                    preferenceHelper = preferenceHelper
                                )

                            }

                            is ApiState.Error -> {
                                Logger.instance.trace { "ApiState.Error" }
                                // FormException errors go through handleFormException, which can
                                // turn them into the first-time dialog. Other errors become a
                                // generic message. CHECK_IN_FAILED is tracked in both cases, after
                                // the state is emitted.
                                if (it.throwable is FormException) {
                                    handleFormException(it.throwable)
                                } else {
                                    stateCallback.handle(
                                        state = CheckInState.Message(
                                            message = ErrorStrings.getExceptionMessage(it.throwable)
                                        )
                                    )
                                }
                                mixpanelAPIWrapper.track(
                                    eventTracking = AnalyticsEvent.CHECK_IN_FAILED,
                                    properties = MixpanelUtils.buildClassProperties(action.scheduledClass)
                                )
                            }

                            is ApiState.Loading -> {
                                Logger.instance.trace { "ApiState.Loading" }
                                // While the details request is in flight, the handler receives
                                // Retry, the same state the first reservation page uses for
                                // loading.
                                stateCallback.handle(state = CheckInState.Retry)
                            }
                        }
                    }.flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
        }
    }
}
