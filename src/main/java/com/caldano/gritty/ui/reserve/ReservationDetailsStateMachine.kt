/*
 * Turns repository data and incoming UI events for one reservation details screen into
 * ReserveState values sent to a ReserveEventListener. Construction starts collectors for geo
 * check-in and loading events, queryReservationDetails wires cancellation, guest booking and
 * add-on events once, and submitAction either loads the reservation or runs a check-in. A load
 * combines the reservation flow with its order flow, merges the two ApiStates, and on success
 * emits share data, a built component list and a check-in summary, in that order. The load job and
 * the check-in job are each cancelled before a replacement starts. Every collector is launched in
 * the injected coroutine scope, so that scope bounds their lifetime.
 */
package com.caldano.gritty.ui.reserve

import javax.inject.Inject
import torratro.AddonsBuyPageFragment
import torratro.TorraTroFragment
import analytics.AnalyticsData
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent as MixpanelEvent
import android.annotation.SuppressLint
import android.content.res.Resources
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.repository.models.CancellationPenalty
import com.caldano.gritty.repository.models.ClassState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.nameAndExpirationString
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.Component
import app.components.ClassCancellationPolicyComponent
import app.components.ClassDescriptionComponent
import app.components.InstructorComponent
import app.components.LiveStreamComponent
import app.components.PrimaryClassDetailsComponent
import app.components.ReservationDetailComponent
import app.components.StudioDetailsComponent
import ui.locationselect.DialogMessage
import app.ui.NamedBase
import app.ui.AlertDisplay
import app.ui.CheckInResult
import app.ui.FlowSource
import app.ui.VisibilityState
import app.ui.MessageSink
import app.ui.MessageSource
import app.ui.ReservationCancelled
import app.display.getClassState
import app.display.hasContactDetails
import app.display.isWithinGeoCheckIn
import app.display.toCalendarItem
import app.display.toShareScheduledClass
import app.display.totalOrderQuantity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale
import app.components2.BackgroundColorId
import app.components2.Icon
import app.components2.InstructorItem
import app.components2.RowLabelComponent
import app.tracing.Logger
import org.joda.time.DateTime
import app.checkout.PurchasePage
import app.repository.AccountRepository
import app.repository.TenantConfigStore
import schedule.CancelAlert
import schedule.ReservationComponentBuilder
import schedule.ReserveEventListener
import app.spacers.Divider
import app.spacers.Padding
import api.interceptor.ApiStates.mergeApiStates
import app.tabs.ThemeStore
import app.core.AddressFormatter
import app.core.AppPreferences
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.MixpanelTracker
import app.core.MixpanelUtils.buildClassProperties
import app.widget.WidgetManager
import app.widget.WidgetRefreshHelper

/**
 * Every collaborator arrives by injection. The receivers supply event flows, and stateCallback is
 * the single outlet for the screen states this class produces.
 */
@JvmSuppressWildcards
class ReservationDetailsStateMachine @Inject constructor(
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val theAlertManager: AlertDisplay,
    private val theEventAnalytics: AnalyticsTracker,
    private val theCancelEventReceiver: FlowSource<ReservationCancellation>,
    private val theViewAddonsEventReceiver: MessageSource<PurchaseState>,
    geoCheckInEventReceiver: FlowSource<CheckInResult>,
    loadingEventReceiver: FlowSource<VisibilityState>,
    private val navigator: Navigator,
    private val bookGuestEventReceiver: FlowSource<ClassReservationEvent>,
    private val coroutineScope: CoroutineScope,
    private val stateCallback: ReserveEventListener,
    private val resources: Resources,
    private val reservationDetailsUtil: ReservationComponentBuilder,
    private val activityEventSender: MessageSink<NamedBase>,
    private val sharedPrefsRepository: TenantConfigStore,
    private val themePersistence: ThemeStore,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val widgetManager: WidgetManager,
    private val preferenceHelper: AppPreferences
    ) {

    /**
     * Holds the collector started by loadReservation. It is cancelled before each new load so
     * results for an older request stop reaching stateCallback once a newer Init or Refresh
     * arrives.
     */
    private var mainFlowJob: Job? = null
    /**
     * Holds the collector for the latest CheckInUser action. A second check-in cancels the first
     * one's flow before starting, so only one check-in request reports states at a time.
     */
    private var submitActionJob: Job? = null
    /**
     * Guards queryReservationDetails so its collectors are attached once. Without it, each further
     * call would add another set of collectors, and every cancel, guest or add-on event would then
     * show alerts or navigate more than once.
     */
    private var initialized = false

    /**
     * These two collectors start at construction, independently of queryReservationDetails.
     * Check-in and loading events are therefore handled even if that setup call never happens.
     */
    init {
        Logger.logCreate()

        // AttemptCheckIn forwards its reservation id and class, Dismissed closes the current
        // state, and any other CheckInResult is handed unchanged to LaunchGeoCheckIn.
        geoCheckInEventReceiver
            .flow
            .onEach { geoCheckInEvent: CheckInResult ->
                when (geoCheckInEvent) {
                    is CheckInResult.AttemptCheckIn -> {
                        Logger.logDebug { "stateCallbackState.state = ReservationDetailsState.AttemptCheckIn(${geoCheckInEvent.reservationId})" }
                        stateCallback.onReserveState(ReserveState.AttemptCheckIn(reservationId = geoCheckInEvent.reservationId, scheduledClass = geoCheckInEvent.scheduledClass))
                    }
                    is CheckInResult.Dismissed -> {
                        Logger.logDebug { "stateCallbackState.state = ReservationDetailsState.Refresh" }
                        // A dismissed check-in only emits Closed. Nothing is reloaded here.
                        stateCallback.onReserveState(ReserveState.Closed)
                    }
                    else -> {
                        Logger.logDebug { "stateCallbackState.state = ReservationDetailsState.LaunchGeoCheckIn($geoCheckInEvent)" }
                        stateCallback.onReserveState(ReserveState.LaunchGeoCheckIn(geoCheckInEvent))
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        loadingEventReceiver
            .flow
            .onEach { loadingEvent: VisibilityState ->
                Logger.logDebug { "onEach: loadingEvent -> $loadingEvent" }

                // A loading SHOW becomes Refreshing and a HIDE becomes Closed. The screen's
                // spinner state can therefore be driven by either this receiver or by repository
                // Loading states.
                when (loadingEvent) {
                    VisibilityState.SHOW -> {
                        Logger.logDebug { "LoadingEvent.SHOW" }
                        stateCallback.onReserveState(ReserveState.Refreshing)
                    }
                    VisibilityState.HIDE -> {
                        Logger.logDebug { "LoadingEvent.HIDE" }
                        stateCallback.onReserveState(ReserveState.Closed)
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Emits ReservationLoaded, the summary the check-in UI needs: the calendar item, whether the
     * booking is the user's own, whether to show the check-in button, and the studio's geo
     * settings.
     */
    private fun buildReservationState(reservation: Reservation, isCheckedIn: Boolean) {
        Logger.logEntry()
        val tenantConfig = sharedPrefsRepository.getTenantConfig()

        val calendarEvent: ReservationCalendarItem = reservation.toCalendarItem(tenantConfig)
        // getClassState is called with false. Its result is compared against ClassState.RESERVED
        // below to decide whether check-in is offered.
        val currentReservationState = reservation.scheduledClass.getClassState(false)

        // All three conditions must hold for the button. For example, a RESERVED class inside the
        // geo window whose user is already checked in gives false, and so does an unchecked-in
        // class outside the window.
        val canDisplayGeoCheckIn = reservation.scheduledClass.isWithinGeoCheckIn(DateTime.now(), reservation.reservationType) && !isCheckedIn && currentReservationState == ClassState.RESERVED

        // The coordinates come from the class entity and may be null. They are passed through as
        // they are, with no fallback value.
        val studioLatitude: Double? = reservation.scheduledClass.classEntity.locationLatitude
        val studioLongitude: Double? = reservation.scheduledClass.classEntity.locationLongitude
        val studioAutoCheckInDistance: Long? = reservation.scheduledClass.location?.geoCheckInDistance
        // When the class has no location, or the location leaves the flag null, gating by distance
        // defaults to true. The check-in distance, by contrast, stays null.
        val studioDistanceGatesCheckIn: Boolean = reservation.scheduledClass.location?.gateGeoCheckInByDistance ?: true
        val scheduledClass = reservation.scheduledClass

        stateCallback.onReserveState(ReserveState.ReservationLoaded(
            reservation = calendarEvent,
            isMyConfirmedReservation = reservation.isBookedForMe,
            shouldDisplayCheckInButton = canDisplayGeoCheckIn,
            locationLatitude = studioLatitude,
            locationLongitude = studioLongitude,
            geoCheckInDistance = studioAutoCheckInDistance,
            gateGeoCheckInByDistance = studioDistanceGatesCheckIn,
            scheduledClass = scheduledClass
        ))
    }

    /**
     * Components are appended in a fixed order, and the returned list is emitted as-is in
     * ComponentsUpdated. Reordering the appends here reorders the screen's component list.
     */
    private fun buildComponentList(reservation: Reservation, additionalOrderCount: Int, isHistory: Boolean, isCheckedIn: Boolean): List<Component> {
        Logger.logEntry { "isHistory=${isHistory}" }

        val list: MutableList<Component> = mutableListOf()

        list += PrimaryClassDetailsComponent(scheduledClass = reservation.scheduledClass)

        // The checked-in banner is added only for a checked-in reservation. Its icon and label
        // take the theme's primary color, and its background takes the theme's secondary color.
        if (isCheckedIn) {
            list += RowLabelComponent(
                "Checked-In Header",
                label = resources.getString(R.string.user_is_checked_in),
                icon = Icon(R.drawable.ic_check_mark, tint = BackgroundColorId.ImageSource(themePersistence.getPrimaryColor())),
                labelColorId = BackgroundColorId.ImageSource(themePersistence.getPrimaryColor()),
                labelStyle = R.style.Subtitle3,
                backgroundColorId = BackgroundColorId.ImageSource(themePersistence.getSecondaryColor()),
                verticalPadding = 0
            )
        }

        // Components produced by the builder come right after the primary details and the optional
        // banner.
        list += reservationDetailsUtil.buildComponents(reservation)

        list += Padding("Payment Header Component Spacer", 16)

        // Comparing with false sends a null isFreeClass to the else branch. For example, an entity
        // whose isFreeClass is null shows the "Free Class Component" rather than the payment rows.
        if (reservation.scheduledClass.classEntity.isFreeClass == false) {
            list += InstructorItem(
                "Paid With Subtitle Component",
                content = resources.getString(R.string.paid_with),
                textStyle = R.style.Subtitle1,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                horizontalPadding = 16
            )
            list += Padding("Payment Components Dividing Spacer", 5)

            list += InstructorItem(
                "Payment Label Component",
                content = reservation.paymentOption?.nameAndExpirationString() ?: "",
                textStyle = R.style.Body2,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                horizontalPadding = 16
            )
        } else {
            list += InstructorItem(
                "Free Class Component",
                content = resources.getString(R.string.free_class),
                textStyle = R.style.Subtitle1,
                textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
                horizontalPadding = 16
            )
            list += Padding("Free Class Dividing Spacer", 5)
        }

        // The live-stream block, with 24 units of spacing above and 8 below, is added only when
        // the builder resolves a non-null live-stream state.
        reservationDetailsUtil.resolveLiveStreamState(reservation)
            ?.let { liveStreamState ->
                list += Padding("Top Live Stream Component Spacer", 24)
                list += LiveStreamComponent(
                    "Live Stream Component",
                    liveStreamState
                )
                list += Padding("Bottom Live Stream Component Spacer", 8)
            }


        // The add-on count comes from loadReservation, where it is the total order quantity across
        // the fetched orders.
        list += ReservationDetailComponent(
            reservation = reservation,
            addOnsCount = additionalOrderCount,
            isHistory = isHistory,
            isUserReservationCheckedIn = isCheckedIn
        )

        list += Divider("Reservation Detail Divider", 1, 16, 16)

        list += Padding("Your Reservation top padding", 8)

        // The class details header uses the reservation id as its identifier, unlike the fixed
        // text ids used by most other components here.
        list += InstructorItem(
            reservation.id,
            content = resources.getString(R.string.class_details),
            textStyle = R.style.Header4,
            textColorId = BackgroundColorId.ResourceColor(android.R.color.white),
            horizontalPadding = 16
        )

        // One InstructorComponent is added per instructor. An empty instructor list adds nothing,
        // while the header above still appears.
        reservation.scheduledClass.instructors.forEach { instructor ->
            list += InstructorComponent(instructor)
        }

        list += Divider("Class Description Divider", 1, 16, 16)

        list += Padding("Class Description top padding", 8)

        // A class without a classType gets an empty description, and the component is still added.
        list += ClassDescriptionComponent(
            reservation.scheduledClass.classEntity.id,
            reservation.scheduledClass.classType?.description ?: ""
        )

        val isLateCancellationChecked: Boolean = reservation.scheduledClass.classEntity.isLateCancelOverridden

        // The cancellation policy block, with its divider and padding, is shown only when the
        // class entity has its late-cancel setting overridden.
        if (isLateCancellationChecked) {
            list += listOf(
                Padding("Class Cancellation Divider Top Padding", 3),
                Divider("Class Cancellation Detail Divider", 1, 16, 16),
                Padding("Class cancellation top padding", 8),
                ClassCancellationPolicyComponent("Class cancellation policy")
            )
        }

        val studio = reservation.scheduledClass.location
        // Studio details need both a location and contact details. The address is passed through
        // AddressFormatter before display.
        if (studio != null && studio.hasContactDetails()) {
            list += Padding("Studio Detail Divider Top Padding", 5)
            list += Divider("Studio Detail Divider", 1, 16, 16)
            list += Padding("Studio Detail Divider Bottom Padding", 16)
            list += StudioDetailsComponent(
                reservation.id,
                address = AddressFormatter.format(reservation.scheduledClass.location.formattedAddress),
                phoneNumber = reservation.scheduledClass.location.phoneNumber,
                email = reservation.scheduledClass.location.email
            )
        }


        Logger.logDebug { "components=${list}" }

        return list
    }

    /**
     * combine emits only after both flows have produced a value, and then again on every later
     * emission from either one. Each emission re-runs the state handling below.
     */
    private fun loadReservation(id: String, isHistory: Boolean) {
        mainFlowJob?.cancel()

        mainFlowJob = combine(
            accountRepository.fetchReservation(id),
            accountRepository.fetchOrders(reservationId = id, pageSize = 100)
        ) { reservation: ApiState<Reservation>, reservationAddOns: ApiState<Pair<Pagination, List<Order>>> ->
            Logger.logDebug { "combine/transform reservation=${reservation}, reservationAddOns=${reservationAddOns}" }

            // The two states are reduced to one by mergeApiStates, and the screen reacts only to
            // that merged result, not to either flow alone.
            when (val state = mergeApiStates(listOf(reservation, reservationAddOns))) {
                is ApiState.Error -> {
                    Logger.logDebug { "ApiState.Error" }
                    // The error text comes from the merged state's throwable, so a single Error
                    // state covers whichever request produced it.
                    val description = ErrorStrings.getExceptionMessage(state.throwable)
                    stateCallback.onReserveState(ReserveState.Error(description))
                }
                is ApiState.Loading -> {
                    Logger.logDebug { "ApiState.Loading" }
                    stateCallback.onReserveState(ReserveState.Refreshing)
                }
                is ApiState.Success -> {
                    Logger.logDebug { "ApiState.Success" }
                    // On success, Cancelled is emitted first, followed by the share state, the
                    // component list and ReservationLoaded, in that order.
                    stateCallback.onReserveState(ReserveState.Cancelled)
                    // If the reservation model is null, nothing beyond Cancelled is emitted for
                    // this success.
                    reservation.model?.apply {
                        // Update reservation details view for sharing
                        stateCallback.onReserveState(
                            ReserveState.ShareClassState(this.scheduledClass.toShareScheduledClass(sharedPrefsRepository.getTenantConfig()), this.spot)
                        )

                        // The status is upper-cased in the default locale before comparison. For
                        // example, "Check In" and "check in" both become "CHECK IN" and count as
                        // checked in.
                        val isCheckedIn = this.status.toUpperCase(Locale.getDefault()) == "CHECK IN"
                        stateCallback.onReserveState(
                            ReserveState.ComponentsUpdated(
                                buildComponentList(
                                    this, reservationAddOns.model!!.second.totalOrderQuantity(), isHistory, isCheckedIn
                                )
                            )
                        )
                        // ReservationLoaded is built after the components and uses the same
                        // isCheckedIn value, so the banner and the check-in button stay consistent
                        // with each other.
                        buildReservationState(this, isCheckedIn)
                    }
                }
            }
        }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Only the first non-field error is used. A matching welcome message opens a first-time
     * check-in dialog, and any other message is shown as a plain Message.
     */
    @SuppressLint("VisibleForTests")
    private fun handleFormException(exception: FormException) {
        Logger.logEntry()

        val nonFieldErrors = exception.formErrors.non_field_errors
        if (nonFieldErrors != null) {
            if (nonFieldErrors.isNotEmpty()) {
                val warningMessage = nonFieldErrors.first()
                when {
                    // The match is a substring test against the localized welcome text. The dialog
                    // is then built from resource strings rather than from the server message
                    // itself.
                    warningMessage.contains(resources.getString(R.string.welcome_first_class_msg)) -> {
                        val dialogMessage = DialogMessage(
                            resources.getString(R.string.welcome_first_class_msg),
                            resources.getString(R.string.first_time_checkin_body2)
                        )
                        stateCallback.onReserveState(ReserveState.ShowFirstTimeCheckIn(dialogMessage))
                    }
                    else -> stateCallback.onReserveState(ReserveState.Message(warningMessage))
                }
            } else {
                // An empty non-field error list gives a generic error string. A null list falls
                // through to the exception's own message instead.
                stateCallback.onReserveState(ReserveState.Error(ErrorStrings.getExString("ex_an_unexpected_error_has_occurred")))
            }
        } else {
            stateCallback.onReserveState(ReserveState.Error(ErrorStrings.getExceptionMessage(exception)))
        }
    }

    /**
     * The isHistory argument is captured by the add-ons collector. It decides which analytics
     * event a tapped add-on view reports.
     */
    fun queryReservationDetails(isHistory: Boolean) {
        Logger.logEntry { "isHistory=$isHistory" }

        if(initialized) {
            Logger.logDebug { "already initialized" }
            return
        } else {
            initialized = true
        }

        coroutineScope.launch {
            // flatMapLatest cancels the inner flow of the previous cancel event when a new one
            // arrives. For example, a penalty fetch still in progress is dropped in favor of the
            // newer request.
            theCancelEventReceiver
                .flow
                    .flatMapLatest { cancelReservation ->

                        Logger.logDebug { "flatMapLatest: cancelReservation=$cancelReservation" }

                    // A non-cancellable reservation skips the penalty fetch and yields a single
                    // alert with only an OK button, with no cancel text and no affirm action.
                    when (cancelReservation) {
                        // if the reservation is not cancellable
                        is ReservationCancellation.NonCancellable -> {
                            Logger.logDebug { "CancelReservation.NonCancellable" }
                            flowOf(
                                CancelAlert(
                                title = resources.getString(R.string.cancel_reservation),
                                message = cancelReservation.message,
                                cancelText = null,
                                affirmAction = null,
                                affirmText = resources.getString(R.string.okay)))
                            }
                        is ReservationCancellation.Cancellable -> {
                            Logger.logDebug { "CancelReservation.Cancellable" }

                            // Only the Success branch yields a CancelAlert. Values from the Error
                            // and Loading branches are discarded by the safe cast in collect,
                            // after their states have been emitted.
                            accountRepository.fetchCancellationPenalty(cancelReservation.reservationId)
                                    .map { cancelInfoState: ApiState<CancellationPenalty> ->

                                        Logger.logDebug { "map: cancelInfoState=$cancelInfoState" }

                                        when (cancelInfoState) {
                                            is ApiState.Error -> {
                                                Logger.logDebug { "ApiState.Error" }
                                                stateCallback.onReserveState(ReserveState.Error(ErrorStrings.getExceptionMessage(cancelInfoState.throwable)))
                                            }
                                            is ApiState.Loading -> {
                                                Logger.logDebug { "ApiState.Loading" }
                                                stateCallback.onReserveState(ReserveState.Refreshing)
                                            }
                                            is ApiState.Success -> {
                                                Logger.logDebug { "ApiState.Success - CancelAlert" }

                                                stateCallback.onReserveState(ReserveState.Cancelled)
                                                // The affirm action runs only when the user
                                                // confirms. It launches the cancellation in
                                                // coroutineScope directly, so it keeps running even
                                                // if flatMapLatest later switches away from this
                                                // penalty flow.
                                                CancelAlert(
                                                    title = resources.getString(R.string.cancel_reservation),
                                                    message = cancelInfoState.model.message,
                                                    cancelText = resources.getString(R.string.go_back),
                                                    affirmAction = {
                                                        accountRepository.cancelReservation(cancelReservation.reservationId)
                                                                .onEach { cancellationState: ApiState<Completion> ->

                                                                    Logger.logDebug { "onEach: cancellationState=$cancellationState" }

                                                                    when (cancellationState) {
                                                                        is ApiState.Error -> {
                                                                            Logger.logDebug { "ApiState.Error" }
                                                                            stateCallback.onReserveState(
                                                                                ReserveState.Error(
                                                                                    ErrorStrings.getExceptionMessage(
                                                                                        cancellationState.throwable
                                                                                    )
                                                                                )
                                                                            )
                                                                        }
                                                                        is ApiState.Loading -> {
                                                                            Logger.logDebug { "ApiState.Loading" }
                                                                            stateCallback.onReserveState(ReserveState.Refreshing)
                                                                        }
                                                                        is ApiState.Success -> {
                                                                            Logger.logDebug { "ApiState.Success" }
                                                                            // A successful cancellation emits Cancelled, clears
                                                                            // the navigation stack, sends a ReservationCancelled
                                                                            // message to the activity, and then refreshes
                                                                            // widgets, in that order.
                                                                            stateCallback.onReserveState(ReserveState.Cancelled)
                                                                            navigator.clearStack()
                                                                            Logger.logDebug { "postEvent ReservationCancelled" }
                                                                            activityEventSender.send(
                                                                                ReservationCancelled(
                                                                                    message = resources.getString(
                                                                                        R.string.reservation_cancelled_msg
                                                                                    )
                                                                                )
                                                                            )
                                                                            WidgetRefreshHelper.refreshWidgetsIfNotInSession(
                                                                                widgetManager,
                                                                                preferenceHelper
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                                .flowOn(dispatcher.ioDispatcher)
                                                                .launchIn(coroutineScope)
                                                    },
                                                    affirmText = resources.getString(R.string.yes_cancel))
                                            }
                                        }
                                    }
                                    .flowOn(dispatcher.ioDispatcher)
                        }
                    }
                }
                .collect { value ->
                    // Alerts are shown on the main dispatcher
                    (value as? CancelAlert)?.let { cancelAlert ->
                        coroutineScope.launch(dispatcher.mainDispatcher) {
                            // Each alert is shown from its own main-dispatcher coroutine, so
                            // showing the dialog never blocks collection of the next cancel event.
                            theAlertManager.showAlert(
                                title = cancelAlert.title,
                                message = cancelAlert.message,
                                negativeText = cancelAlert.cancelText,
                                affirmAction = cancelAlert.affirmAction,
                                affirmText = cancelAlert.affirmText
                            )
                        }
                    }
                }

        }

        // Guest booking events are collected on the main dispatcher because each one leads to a
        // navigator call.
        coroutineScope.launch(dispatcher.mainDispatcher) {
            bookGuestEventReceiver
                .flow
                .collect { bookGuest: ClassReservationEvent ->
                    Logger.logDebug { "BookGuest=$bookGuest" }

                    when (bookGuest) {
                        is ClassReservationEvent.FCFS -> {
                            Logger.logDebug { "BookGuest.FCFS" }
                            // A first-come-first-served class opens the reserve modal with true
                            // passed for the guest case. The onReserved callback posts the
                            // guest-booked message.
                            navigator.showModal(
                                ReserveModalFragment.newInstance(
                                    bookGuest.classId,
                                    true,
                                    onReserved = {
                                        stateCallback.onReserveState(
                                            ReserveState.Message(resources.getString(R.string.guest_booked_msg))
                                        )
                                    }
                                )
                            )
                        }
                        is ClassReservationEvent.PAS -> {
                            Logger.logDebug { "BookGuest.PAS create guest SpotMapFragment classId=${bookGuest.classId}" }
                            // A spot-based class opens the spot map for the class, again passing
                            // true, instead of showing a modal.
                            navigator.show(SpotMapFragment.newInstance(bookGuest.classId, true))
                        }
                    }
                }
        }

        // This collector has no flowOn, so its analytics and navigation run on the scope's own
        // dispatcher.
        theViewAddonsEventReceiver
                .flow
                .onEach { purchaseState: PurchaseState ->
                    Logger.logDebug { "onEach: ViewAddons=$purchaseState" }

                    when (purchaseState) {
                        is PurchaseState.Purchased -> {
                            // The event is chosen from the isHistory given to
                            // queryReservationDetails, not from purchaseState.isHistory. For
                            // example, a false argument always reports
                            // RESERVATION_DETAILS_VIEW_ADDONS_TAPPED.
                            val analyticEvent = when {
                                !isHistory -> AnalyticsEvent.RESERVATION_DETAILS_VIEW_ADDONS_TAPPED
                                else -> AnalyticsEvent.ADDONS_HISTORY_TAPPED
                            }

                            theEventAnalytics.track(
                                analyticEvent,
                                AnalyticsData("reservation_id", purchaseState.reservationId)
                            )
                            navigator.show(
                                TorraTroFragment.newInstance(
                                    purchaseState.reservationId,
                                    purchaseState.locationId,
                                    purchaseState.isHistory
                                )
                            )
                        }
                        is PurchaseState.Buy -> {
                            // Buy opens the purchase page in its add-ons mode for the given
                            // reservation and location, and tracks no analytics event.
                            navigator.show(
                                AddonsBuyPageFragment.newInstance(
                                    PurchasePage.AddOnsPage(
                                        purchaseState.reservationId,
                                        purchaseState.locationId
                                    )
                                )
                            )
                        }
                    }
                }
                .launchIn(coroutineScope)
    }

    /**
     * Init and Refresh both reload through loadReservation with the same arguments. CheckInUser
     * fetches reservation details and reports the outcome as a check-in.
     */
    fun submitAction(action: CheckInState) {
        Logger.logEntry { "action=$action" }

        when (action) {
            is CheckInState.Init -> {
                Logger.logDebug { "ReservationDetailsAction.Init" }
                loadReservation(action.reservationId, action.isHistory)
            }
            is CheckInState.Refresh -> {
                Logger.logDebug { "ReservationDetailsAction.Refresh" }
                loadReservation(action.reservationId, action.isHistory)
            }
            is CheckInState.CheckInUser -> {
                // Cancelling first keeps results from an earlier check-in from arriving after this
                // one's.
                submitActionJob?.cancel()
                submitActionJob = accountRepository.fetchReservationDetails(action.reservationId)
                    .onEach { getCheckInInfoState: ApiState<Reservation> ->
                        when (getCheckInInfoState) {
                            is ApiState.Success -> {
                                Logger.logDebug { "ApiState.Success: Reservation->${getCheckInInfoState.model}" }
                                // Closed is emitted before LaunchGeoCheckIn. The success result
                                // carries the fetched reservation's id and status, and is followed
                                // by analytics and a widget refresh.
                                stateCallback.onReserveState(ReserveState.Closed)
                                stateCallback.onReserveState(
                                    ReserveState.LaunchGeoCheckIn(
                                        CheckInResult.Success(getCheckInInfoState.model.id, getCheckInInfoState.model.status)
                                    )
                                )

                                mixpanelAPIWrapper.track(MixpanelEvent.CHECK_IN_SUCCESS, buildClassProperties(action.scheduledClass))
                                WidgetRefreshHelper.refreshWidgetsIfNotInSession(widgetManager, preferenceHelper)
                            }
                            is ApiState.Loading -> {
                                Logger.logDebug { "ApiState.Loading" }
                                stateCallback.onReserveState(ReserveState.Refreshing)
                            }
                            is ApiState.Error -> {
                                Logger.logDebug { "ApiState.Error" }
                                // Form errors go through handleFormException to surface server
                                // messages. Either kind of error then tracks CHECK_IN_FAILED with
                                // the action's class properties.
                                if (getCheckInInfoState.throwable is FormException) {
                                    handleFormException(getCheckInInfoState.throwable)
                                } else {
                                    stateCallback.onReserveState(ReserveState.Error(ErrorStrings.getExceptionMessage(getCheckInInfoState.throwable)))
                                }

                                mixpanelAPIWrapper.track(MixpanelEvent.CHECK_IN_FAILED, buildClassProperties(action.scheduledClass))
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }

        }
    }
}
