/*
 * Drives the reservation confirmation screen by turning events and CheckInAction requests into
 * ReservationEffect values for stateCallback, or into navigation and alerts. The init block
 * subscribes to three event streams: activity messages, geo check-in results and row label taps.
 * submitAction is the entry point for CheckInAction values. Init builds the Component2 list,
 * either straight away or after combining an orders fetch with an add-ons fetch. CheckInUser
 * fetches reservation details and reports check-in success or failure. The orders and addons
 * fields are filled only by a successful Init fetch and are reused when geo check-in is dismissed
 * or check-in succeeds, so those paths carry empty lists until then.
 */
package com.caldano.gritty.ui.reserve

import app.adapter.Component2
import torratro.TorraTroFragment
import analytics.AnalyticsData
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import ui.locationselect.CheckIn
import ui.locationselect.DialogMessage
import app.checkout.PurchasePage
import app.valbenia.ClassNotificationHelper
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.homelifestyleclub.R
import app.components.ButtonComponent
import app.components.ClassCancellationPolicyComponent
import app.components.PrimaryClassDetailsComponent
import app.components.Tone
import app.components2.BackgroundColorId
import app.components2.Icon
import app.components2.InstructorItem
import app.components2.RowLabelComponent
import app.components2.RowLabelEventRelay
import app.core.AppPreferences
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.core.MixpanelUtils
import app.display.isClassFull
import app.display.isPastGeoCheckInCutOff
import app.display.isWaitlistFull
import app.display.isWithinGeoCheckIn
import app.display.spotLabel
import app.display.toCalendarItem
import app.display.toShareScheduledClass
import api.interceptor.ApiStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import app.repository.AccountRepository
import app.repository.AddonProductRepository
import app.repository.TenantConfigStore
import schedule.ReserveActionListener2
import app.spacers.Divider
import app.spacers.Padding
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.ActivityMessage
import app.ui.AddonsFlowSucceeded
import app.ui.AlertDisplay
import app.ui.CheckInResult
import app.ui.FlowSource
import app.ui.MessageSource
import app.ui.NamedBase
import app.ui.ReservationComponentBuilder
import app.widget.WidgetManager
import app.widget.WidgetRefreshHelper

/**
 * The three event receivers are plain constructor parameters, not properties, because they are
 * only read once in init to start their collections.
 */
@SuppressLint("VisibleForTests")
class ReserveConfirmationStateMachine(
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val reservation: Reservation,
    private val accountRepository: AccountRepository,
    private val eventAnalytics: AnalyticsTracker,
    private val reserveConfirmationUtil: ReservationComponentBuilder,
    private val stateCallback: ReserveActionListener2,
    private val resources: Resources,
    private val alertManager: AlertDisplay,
    private val navigator: Navigator,
    private val themePersistence: ThemeStore,
    private val addonProductRepository: AddonProductRepository,
    private val sharedPrefsRepository: TenantConfigStore,
    activityEventReceiver: FlowSource<NamedBase>,
    geoCheckInEventReceiver: FlowSource<CheckInResult>,
    rowSelectedEventReceiver: MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val widgetManager: WidgetManager,
    private val preferenceHelper: AppPreferences,
) {
    /**
     * Holds the combined orders and add-ons collection started by CheckInAction.Init. It is
     * cancelled before a new one is launched, so only the latest Init keeps emitting effects.
     */
    private var submitJob: Job? = null
    /**
     * Holds the reservation-details collection started by CheckInAction.CheckInUser. It is
     * cancelled and replaced in the same way as submitJob.
     */
    private var checkInJob: Job? = null
    /**
     * Starts empty and is replaced only in the Success branch of the Init fetch. It is passed on
     * in CheckedIn when geo check-in is dismissed, and as torraTro in SuccessWithinBookingWindow.
     */
    private var orders: List<Order> = listOf()
    /**
     * Starts empty and is set alongside orders from the same successful fetch. It travels with
     * orders into CheckedIn and SuccessWithinBookingWindow.
     */
    private var addons: List<ProductSection> = listOf()

    /**
     * All three subscriptions start when the object is built and live as long as coroutineScope.
     * Their jobs are not kept, so they cannot be cancelled one by one.
     */
    init {
        Logger.logMarker()

        // handle messages from the activity event receiver
        activityEventReceiver.flow
            .filter { activityEvent ->
                Logger.logTrace { "filter: ActivityEvent=${activityEvent}" }
                // Only ActivityMessage and AddonsFlowSucceeded pass this filter, so any other
                // NamedBase event is dropped before onEach. This chain has no flowOn, so its
                // handler runs in coroutineScope's own context.
                return@filter activityEvent is ActivityMessage || activityEvent is AddonsFlowSucceeded
            }
            .onEach { activityEvent ->

                when (activityEvent) {
                    is ActivityMessage -> {
                        // Copied into a local val so the when below can smart-cast it and read
                        // dialogMessage in each branch.
                        val dialogType = activityEvent.dialogType
                        when (dialogType) {
                            is CheckIn.FirstTimeCheckIn -> {
                                Logger.logTrace { "onEach: stateCallback.state = ReserveConfirmationState.ShowFirstTimeCheckIn" }
                                // The dialog message from the event is forwarded unchanged, so the
                                // listener shows whatever text the activity supplied.
                                stateCallback.onReserveAction(ReservationEffect.ShowFirstTimeCheckIn(dialogType.dialogMessage))
                            }

                            is CheckIn.UnsignedWaiverCheckIn -> {
                                Logger.logTrace { "onEach: stateCallback.state = ReserveConfirmationState.ShowUnsignedWaiverPrompt" }
                                stateCallback.onReserveAction(ReservationEffect.ShowUnsignedWaiverPrompt(dialogType.dialogMessage))
                            }

                            else -> {
                                // Any other CheckIn dialog type reaching this point is only logged
                                // and produces no effect.
                                Logger.logTrace { "onEach: ignored ActivityMessage=${activityEvent.name}" }
                            }
                        }
                    }
                    is AddonsFlowSucceeded -> {
                        Logger.logTrace { "onEach: stateCallback.state = ReserveConfirmationState.Message(${activityEvent.name})" }
                        // The event's name is sent as the message text.
                        stateCallback.onReserveAction(ReservationEffect.Message(activityEvent.name))
                    }
                    else -> {
                        Logger.logWarn { "unexpected activityEvent=${activityEvent}" }
                    }
                }
            }
            .launchIn(coroutineScope)


        // handle geo check in results
        geoCheckInEventReceiver.flow
            .onEach { checkInResult ->
                when (checkInResult) {
                    is CheckInResult.AttemptCheckIn -> {
                        // Because flowOn comes after onEach in this chain, every branch here runs
                        // on dispatcher.ioDispatcher. That means stateCallback is called from that
                        // dispatcher.
                        Logger.logTrace { "stateCallbackState.state = ReserveConfirmationState.AttemptCheckIn(${checkInResult.reservationId})" }
                        // Passes both the reservation id and the scheduled class carried by the
                        // result, not the ones held by this class.
                        stateCallback.onReserveAction(ReservationEffect.AttemptCheckIn(checkInResult.reservationId, checkInResult.scheduledClass))
                    }
                    is CheckInResult.Dismissed -> {
                        Logger.logTrace { "stateCallbackState.state = ReserveConfirmationState.Refresh" }
                        // Reset is sent first and CheckedIn second, so the listener gets them in
                        // that order. CheckedIn uses the cached orders and addons, which are still
                        // empty lists if the Init fetch has not succeeded.
                        stateCallback.onReserveAction(ReservationEffect.Reset)
                        stateCallback.onReserveAction(
                            ReservationEffect.CheckedIn(
                                reservation,
                                orders,
                                addons
                            )
                        )
                    }
                    else -> {
                        Logger.logTrace { "stateCallbackState.state = ReserveConfirmationState.LaunchGeoCheckIn(${checkInResult})" }
                        // Every other CheckInResult subtype is wrapped whole in LaunchGeoCheckIn,
                        // so adding a new subtype routes it here by default.
                        stateCallback.onReserveAction(ReservationEffect.LaunchGeoCheckIn(checkInResult))
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        // handle RowLabelComponent selections
        rowSelectedEventReceiver.flow
            .onEach { labelSelected ->
                Logger.logTrace { "onEach: ${labelSelected}" }

                // The when has no else branch, so an id with no matching branch is ignored. "Book
                // A Guest Title" and "button_book_another2" are the ids given in buildComponents,
                // so renaming either side breaks the match. This chain runs on
                // dispatcher.defaultDispatcher because flowOn follows onEach.
                when (labelSelected.id) {
                    "With Prior Add Ons Title" -> {
                        Logger.logTrace { "WITH_PRIOR_ADD_ONS_ROW_LABEL_ID" }
                        // The tap is recorded before navigation, so it is logged even if the push
                        // fails.
                        eventAnalytics.userTapped(
                            UserAction.RESERVATION_SUCCESS_VIEW_ADDONS_TAPPED,
                            AnalyticsData("reservation_id", reservation.id)
                        )
                        // Both add-on branches dereference location with !!, so they require the
                        // scheduled class to have a location.
                        Logger.logTrace { "navigator.push(TorraTroFragment(${reservation.id}, ${reservation.scheduledClass.location!!.id})" }
                        navigator.push(
                            TorraTroFragment.newInstance(
                                reservationId = reservation.id,
                                locationId = reservation.scheduledClass.location!!.id
                            )
                        )
                    }
                    "NO Prior Add Ons Title" -> {
                        // This branch sends no analytics event and opens the buy flow directly at
                        // the add-ons page for this reservation and location.
                        Logger.logTrace { "NO_PRIOR_ADD_ONS_ROW_LABEL_ID - navigator.startBuyFlowAt(BuyFlowPage.AddOnsPage(${reservation.id}, ${reservation.scheduledClass.location!!.id}))" }
                        navigator.startBuyFlowAt(
                            PurchasePage.AddOnsPage(
                                reservationId = reservation.id,
                                locationId = reservation.scheduledClass.location!!.id
                            )
                        )
                    }
                    "Book A Guest Title" -> {
                        Logger.logTrace { "BOOK_A_GUEST_ROW_LABEL_ID" }
                        eventAnalytics.userTapped(
                            UserAction.RESERVATION_SUCCESS_BOOK_GUEST_TAPPED,
                            AnalyticsData("reservation_id", reservation.id)
                        )

                        // The class-full check runs before the waitlist check. A class that is
                        // both full and waitlist-full therefore shows only the class-full alert,
                        // and neither alert opens any screen.
                        if (reservation.scheduledClass.isClassFull()) {
                            val title = resources.getString(R.string.class_full)
                            val sub = resources.getString(R.string.class_full_msg)
                            val neutralButton = resources.getString(R.string.okay)
                            alertManager.showAlert(title, sub, neutralButton)
                        } else if (reservation.scheduledClass.isWaitlistFull()) {
                            val title = resources.getString(R.string.waitlist_full)
                            val sub = resources.getString(R.string.waitlist_full_msg)
                            val neutralButton = resources.getString(R.string.okay)
                            alertManager.showAlert(title, sub, neutralButton)
                        } else {
                            // The analytics event has already been sent at this point. So for a
                            // layout format other than PAS, OTHER or FCFS, the tap is recorded but
                            // nothing is shown.
                            when(reservation.scheduledClass.classEntity.layoutFormat) {
                                LayoutFormat.PAS -> {
                                    Logger.logTrace { "LayoutFormat.PAS - guest navigator.push(SpotMapFragment(SpotMapFragment(${reservation.scheduledClass.classEntity.id}, true)))" }
                                    // PAS classes open the spot map with isForGuest set, so the
                                    // guest picks a spot.
                                    navigator.push(
                                        SpotMapFragment.newInstance(
                                            reservation.scheduledClass.classEntity.id,
                                            isForGuest = true
                                        )
                                    )
                                }

                                LayoutFormat.OTHER,
                                LayoutFormat.FCFS -> {
                                    Logger.logTrace { "LayoutFormat.FCFS, LayoutFormat.OTHER - guest navigator.show(ReserveModalFragment(${reservation.scheduledClass.classEntity.id}, true))" }
                                    // OTHER and FCFS classes have no spot map, so the reserve
                                    // modal opens in guest mode as a dialog through
                                    // navigator.show.
                                    navigator.show(
                                        ReserveModalFragment.newInstance(
                                            reservation.scheduledClass.classEntity.id,
                                            isAddingGuest = true
                                        )
                                    )
                                }
                                else -> { /* no-op */ }
                            }
                        }
                    }
                    "button_book_another2" -> {
                        Logger.logTrace { "CLICK: BOOK_ANOTHER_CLASS" }
                        // The listener receives Dismissed. The same id belongs to the book-another
                        // button that buildComponents adds only inside the check-in window.
                        stateCallback.onReserveAction(ReservationEffect.Dismissed)
                    }
                }
            }
            .flowOn(dispatcher.defaultDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Emits ScheduleNotification only when every condition holds: shouldNotify is true, check-in
     * is not open yet, the booking is for the user, the check-in cutoff has not passed, and the
     * tenant flag is on. For example, a class whose window is already open takes the else branch
     * and schedules nothing.
     */
    private fun scheduleCheckInNotification(reservation: Reservation) {
        Logger.logVerbose()

        if (ClassNotificationHelper.shouldNotify(reservation)) {

            // The current time is read on each call, so the same reservation can give a different
            // result later.
            val now = DateTime.now()
            val isInCheckInWindow = reservation.scheduledClass.isWithinGeoCheckIn(now, reservation.reservationType)
            if (!isInCheckInWindow && reservation.isBookedForMe && !reservation.scheduledClass.isPastGeoCheckInCutOff()) {
                // The flag is read from tenant config each time rather than cached. When it is
                // off, nothing is emitted and nothing is logged as skipped.
                val isMobileCheckInReminderEnabled = sharedPrefsRepository.getTenantConfig().isMobileCheckInReminderEnabled
                Logger.logTrace { "the reservation with id=${reservation.id} is booked for me. isCheckInReminderEnabled=$isMobileCheckInReminderEnabled" }
                if (isMobileCheckInReminderEnabled) {
                    stateCallback.onReserveAction(ReservationEffect.ScheduleNotification(reservation))
                }
            } else {
                // This branch is taken when any of the three checks fails, including a booking
                // made for someone else.
                Logger.logTrace { "skipping notification as user can checkin now or past geo checkin time is ended" }
            }
        } else {
            Logger.logTrace { "NOT SCHEDULING NOTIFICATION" }
        }
    }

    /**
     * Turns a form error into exactly one effect. A null non_field_errors gives the exception's
     * message. An empty list gives a generic error string. Otherwise only the first entry is used:
     * it opens the first-time check-in dialog if it contains the welcome text, and is shown as a
     * plain Message if not.
     */
    private fun showFormError(e: FormException){
        Logger.logVerbose()

        val errors = e.formErrors
        val nonFieldErrors = errors.non_field_errors
        if (nonFieldErrors != null) {

            if (nonFieldErrors.isNotEmpty()) {
                val error = nonFieldErrors.first()

                // This is a substring match against the localized resource string. It only matches
                // when the server text contains that string in the device's current locale.
                if (error.contains(resources.getString(R.string.welcome_first_class_msg))){

                    val title = resources.getString(R.string.welcome_first_class_msg)
                    val sub = resources.getString(R.string.first_time_checkin_body2)
                    // The dialog is built from local resources rather than from the server text,
                    // so the body is always first_time_checkin_body2.
                    stateCallback.onReserveAction(ReservationEffect.ShowFirstTimeCheckIn(DialogMessage(title, sub)))

                } else {
                    stateCallback.onReserveAction(ReservationEffect.Message(error))
                }
            } else {
                val genericError = ErrorStrings.getExString("ex_an_unexpected_error_has_occurred")
                stateCallback.onReserveAction(ReservationEffect.Error(genericError))
            }

        } else {
            val exMessage = ErrorStrings.getExceptionMessage(e)
            stateCallback.onReserveAction(ReservationEffect.Error(exMessage))
        }

    }

    /**
     * Components are added in a fixed order: the header block, then add-ons built from orders,
     * then suggested add-ons, then the optional cancellation policy block, and last the optional
     * book-another button. Null orders or addons are passed straight to reserveConfirmationUtil.
     */
    fun buildComponents(wasFirstClassTaken: Boolean, reservation: Reservation, orders: List<Order>? = null, addons: List<ProductSection>? = null): List<Component2> {
        Logger.logVerbose { "wasFirstClassTaken=$wasFirstClassTaken" }

        val components: MutableList<Component2> = mutableListOf()

        // "Book A Guest Title" here is the id that the row selection handler in init matches on.
        val headerComponents = listOf(
            InstructorItem(id = "Reservation Header Title Id",
                content = reserveConfirmationUtil.getReservationTitle(reservation),
                backgroundColorId = BackgroundColorId.ImageSource(themePersistence.getPrimaryColor()),
                textColorId = BackgroundColorId.ImageSource(themePersistence.getPrimaryForegroundColor()),
                textStyle = R.style.Header1),
            PrimaryClassDetailsComponent(reservation.scheduledClass, reservation.spotLabel(resources)),
            Padding("Book Guest Top Padding Id", height = 8, backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)),
            RowLabelComponent(id = "Book A Guest Title",
                label = resources.getString(R.string.book_a_guest),
                icon = Icon(R.drawable.ic_chevron),
                backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
                verticalPadding = 8),
            InstructorItem(id = "Book A Guest Sub Title Id",
                content = resources.getString(R.string.book_another_person_subtitle),
                backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray),
                textColorId = BackgroundColorId.ResourceColor(R.color.secondary_gray))

            )
        components.addAll(headerComponents)

        // The result of each builder call is appended as is, so an empty list adds nothing.
        components.addAll(reserveConfirmationUtil.buildAddOnsComponents(orders))
        components.addAll(reserveConfirmationUtil.buildSuggestedAddOns(reservation, addons))

        // add class policy if late cancel is overridden
        if (reservation.scheduledClass.classEntity.isLateCancelOverridden) {
            // The policy block is added only when the class overrides late cancellation. Without
            // that override the list goes straight on to the check-in window test.
            val classPolicyComponents = listOf(
                Divider(id = "Class Cancellation Detail Divider", height = 1, startMargin = 16, endMargin = 16, backgroundColorId = BackgroundColorId.ResourceColor(R.color.divider_gray)),
                Padding(id = "Class cancellation top padding", height = 8),
                ClassCancellationPolicyComponent("Class cancellation policy"),
                Padding(id = "Class cancellation Spacer Id", height = 16, backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)),
            )
            components.addAll(classPolicyComponents)
        }

        // The window is checked against the current time, so rebuilding later can add or drop the
        // button.
        val now = DateTime.now()
        val isInCheckInWindow = reservation.scheduledClass.isWithinGeoCheckIn(now, reservation.reservationType)

        // Both conditions must hold. A reservation booked for another person never gets the
        // book-another button, even inside the window.
        if (isInCheckInWindow && reservation.isBookedForMe) {

            val bookAnotherClassComponents = listOf(
                ButtonComponent(id = "button_book_another2",
                    label = resources.getString(R.string.book_another_class),
                    rightPadding = 94,
                    buttonStyle = Tone.GRAY),
                Padding(id = "Book Another Class Spacer Id",
                    height = 16,
                    backgroundColorId = BackgroundColorId.ResourceColor(R.color.space_gray)),
            )
            components.addAll(bookAnotherClassComponents)
        }

        Logger.logTrace { "components=${components.toString()}" }
        return components
    }

    /**
     * Each action's effects reach stateCallback in the order written below, and listeners may rely
     * on that order.
     */
    fun submitAction(action: CheckInAction) {
        Logger.logVerbose()

        when (action) {
            is CheckInAction.Init -> {
                Logger.logTrace { "ReserveConfirmationAction.Init" }

                // Waitlist reservations and reservations without available add-ons skip the
                // network. They emit ComponentsUpdated, the notification check, ReservationLoaded
                // and ShareClassState in turn, then refresh widgets. A missing location or phone
                // number gives the elvis fallback.
                if (reservation.isWaitlistReservation || !reservation.areAddonsAvailable) {
                    stateCallback.onReserveAction(ReservationEffect.ComponentsUpdated(buildComponents(action.wasFirstClassTaken, reservation)))
                    scheduleCheckInNotification(reservation)
                    stateCallback.onReserveAction(ReservationEffect.ReservationLoaded(reservation.toCalendarItem(sharedPrefsRepository.getTenantConfig()), reservation.scheduledClass.location?.phoneNumber ?: ""))
                    stateCallback.onReserveAction(ReservationEffect.ShareClassState(reservation.scheduledClass.toShareScheduledClass(sharedPrefsRepository.getTenantConfig()), reservation.spot))
                    WidgetRefreshHelper.refreshWidgetsIfNotInSession(widgetManager = widgetManager, preferenceHelper = preferenceHelper)
                } else {

                    // Cancelling first means a repeated Init does not leave two combined
                    // collections emitting effects.
                    submitJob?.cancel()
                    // combine emits once both flows have emitted and then again on every later
                    // emission from either one. So the merged state can pass through Loading and
                    // Success more than once, and each Success rebuilds the components.
                    submitJob = accountRepository.fetchOrders(reservationId = reservation.id, pageSize = 100).combine(
                        addonProductRepository.getSectionedProducts()) { orderResp, addonsResp ->
                        Logger.logTrace { "combine/transform orders=$orderResp, addons=$addonsResp" }
                        // mergeApiStates turns the two responses into one state, and only that
                        // merged state decides the branch.
                        when(val result = ApiStates.mergeApiStates(listOf(orderResp, addonsResp))) {
                            is ApiState.Loading -> {
                                Logger.logTrace { "ApiState.Loading" }
                                // Loading sends Reset, so each reload clears what the listener was
                                // showing.
                                stateCallback.onReserveAction(ReservationEffect.Reset)
                            }
                            is ApiState.Success -> {
                                Logger.logTrace { "ApiState.Success" }
                                // On Success both models are assumed to be non-null. For the
                                // orders response, the order list is the second element of its
                                // pair.
                                orders = orderResp.model!!.second
                                addons = addonsResp.model!!

                                // ClearError comes before the rebuilt components, so an earlier
                                // error is removed before new content arrives.
                                stateCallback.onReserveAction(ReservationEffect.ClearError)
                                stateCallback.onReserveAction(ReservationEffect.ComponentsUpdated(buildComponents(action.wasFirstClassTaken, reservation, orders, addons)))
                                scheduleCheckInNotification(reservation)
                                stateCallback.onReserveAction(ReservationEffect.ReservationLoaded(reservation.toCalendarItem(sharedPrefsRepository.getTenantConfig()), reservation.scheduledClass.location?.phoneNumber ?: ""))
                                stateCallback.onReserveAction(ReservationEffect.ShareClassState(reservation.scheduledClass.toShareScheduledClass(sharedPrefsRepository.getTenantConfig()), reservation.spot))
                                WidgetRefreshHelper.refreshWidgetsIfNotInSession(widgetManager = widgetManager, preferenceHelper = preferenceHelper)
                            }
                            is ApiState.Error -> {
                                // The Error branch emits no error effect. It clears any error,
                                // builds components without add-ons, and checks the notification,
                                // but does not send ReservationLoaded or ShareClassState or
                                // refresh widgets.
                                Logger.logTrace { "ApiState.Error" }
                                stateCallback.onReserveAction(ReservationEffect.ClearError)
                                stateCallback.onReserveAction(ReservationEffect.ComponentsUpdated(buildComponents(action.wasFirstClassTaken, reservation)))
                                scheduleCheckInNotification(reservation)
                            }
                        }
                    }
                        .flowOn(dispatcher.ioDispatcher)
                        .launchIn(coroutineScope)
                }
            }
            is CheckInAction.CheckInUser -> {
                Logger.logTrace { "ReserveConfirmationAction.CheckInUser" }

                // Cancelling the previous check-in fetch stops an earlier request from reporting
                // success or failure after a newer one.
                checkInJob?.cancel()
                checkInJob = accountRepository.fetchReservationDetails(action.reservationId)
                    .onEach { apiState: ApiState<Reservation> ->
                        when (apiState) {
                            is ApiState.Success -> {
                                Logger.logTrace { "ApiState.Success: Reservation->${apiState.model}" }
                                // Completed is sent before LaunchGeoCheckIn. The fetched
                                // reservation supplies only the id and status; this class's
                                // reservation and its cached orders and addons fill the rest.
                                stateCallback.onReserveAction(ReservationEffect.Completed)
                                stateCallback.onReserveAction(
                                    ReservationEffect.LaunchGeoCheckIn(
                                        CheckInResult.SuccessWithinBookingWindow(
                                            reservationId = apiState.model.id,
                                            reservationStatus = apiState.model.status,
                                            reservation = reservation,
                                            torraTro = orders,
                                            suggestedAddons = addons
                                        )
                                    )
                                )
                                // Success analytics use the scheduled class from the action, which
                                // is the same source used for the failure event.
                                mixpanelAPIWrapper.track(AnalyticsEvent.CHECK_IN_SUCCESS, MixpanelUtils.buildClassProperties(action.scheduledClass))
                                WidgetRefreshHelper.refreshWidgetsIfNotInSession(widgetManager = widgetManager, preferenceHelper = preferenceHelper)
                            }
                            is ApiState.Loading -> {
                                Logger.logTrace { "ApiState.Loading" }
                                // Loading sends Reset, matching the Init loading branch.
                                stateCallback.onReserveAction(ReservationEffect.Reset)
                            }
                            is ApiState.Error -> {
                                Logger.logTrace { "ApiState.Error" }
                                // FormException gets the detailed form handling. Any other
                                // throwable becomes an Error effect, with
                                // "ex_something_went_wrong" passed to getExceptionMessage.
                                when (val e = apiState.throwable) {
                                    is FormException -> showFormError(e)
                                    else -> {
                                        stateCallback.onReserveAction(ReservationEffect.Error(ErrorStrings.getExceptionMessage(e, "ex_something_went_wrong")))
                                    }
                                }
                                // The failure event is tracked after the error effect, for every
                                // kind of error.
                                mixpanelAPIWrapper.track(AnalyticsEvent.CHECK_IN_FAILED, MixpanelUtils.buildClassProperties(action.scheduledClass))
                            }

                        }
                    }
                    .flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
            // Records the book-another tap, finishes the current screen with RESULT_OK, then opens
            // ScheduleActivity.
            CheckInAction.Dismiss -> {
                Logger.logTrace { "ReserveConfirmationAction.BookAnother" }
                eventAnalytics.userTapped(
                    UserAction.RESERVATION_SUCCESS_BOOK_ANOTHER_TAPPED,
                    AnalyticsData("reservation_id", reservation.id)
                )
                Logger.logTrace { "navigator.finishCurrent" }
                navigator.finishCurrent(statusCode = Activity.RESULT_OK)
                Logger.logTrace { "navigator.navigateTo(ScheduleActivity)" }
                navigator.navigateTo(ScheduleActivity::class.java)
            }

            // Follows the same steps as Dismiss but records the quick-book-another event instead.
            CheckInAction.Retry -> {
                Logger.logTrace { "ReserveConfirmationAction.QuickBookAnother" }
                eventAnalytics.userTapped(
                    UserAction.RESERVATION_SUCCESS_QUICK_BOOK_ANOTHER_TAPPED,
                    AnalyticsData("reservation_id", reservation.id)
                )
                navigator.finishCurrent(statusCode = Activity.RESULT_OK)
                Logger.logTrace { "navigator.navigateTo(ScheduleActivity)" }
                navigator.navigateTo(ScheduleActivity::class.java)
            }
        }
    }

}
