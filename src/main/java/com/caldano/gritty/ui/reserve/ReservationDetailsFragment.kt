/*
 * Shows the details of one reservation, driven by ReserveState values that the state machine
 * delivers through onReserveState. Each assignment to state is logged and handled in a coroutine
 * that waits until the fragment is started. The handler toggles the loading wheel, feeds
 * components to the list adapter, shows snackbars and dialogs, sets up the check-in, calendar and
 * share buttons, or sends further actions back to the state machine. onStart starts the query and
 * submits an Init action built from the reservationId and history arguments, so those arguments
 * must be present. Location check-in stores the studio data from a permission-request event in
 * fields, so the permission callback can resume the check-in after the user answers.
 */
package com.caldano.gritty.ui.reserve

import app.ui.CheckInScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import schedule.ReserveEventListener
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.core.MixpanelTracker
import app.core.MixpanelUtils
import app.core.withArgs
import app.navigation.ToolbarFragment
import app.settings.UserSettings
import app.tracing.Logger
import analytics.AnalyticsEvent
import app.ui.CheckInResult
import app.ui.GeoCheckInManager
import app.ui.MessageSink
import app.ui.MimeType
import app.ui.ShareClassHelper
import app.ui.VisibilityState
import app.ui.createCalendarIntent
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import app.ui.binding2.ReservationDetailsBinding
import ui.locationselect.CheckIn
import ui.locationselect.DialogMessage
import ui.locationselect.FirstCheckInDialogFragment

/**
 * Child fragments such as the check-in dialogs are injected through childFragmentInjector via
 * HasAndroidInjector, and the state machine reaches this screen through onReserveState.
 */
class ReservationDetailsFragment : ToolbarFragment(), HasAndroidInjector, ReserveEventListener, CheckInScreen {
    init {
        Logger.instance.logCreate()
    }

    override fun isNavigationUpEnabled(): Boolean = true
    /**
     * Read once from the arguments on first access; the !! throws if the fragment was built
     * without a "reservationId" entry, which newInstance always supplies.
     */
    private val reservationIdProvider: String by lazy {
        requireArguments().getString("reservationId")!!
    }
    /**
     * A missing "history" argument reads as false.
     */
    private val isHistoryProvider: Boolean by lazy {
        requireArguments().getBoolean("history")
    }
    private var _binding: ReservationDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws because _binding
     * is null.
     */
    private val binding get() = _binding!!

    /**
     * Lazy because componentFactory is field-injected after construction; building the adapter in
     * an initializer would read the lateinit before injection. The adapter is kept by the
     * fragment, so it outlives view recreation.
     */
    private val adapterProvider by lazy {
        ComponentAdapter(
            componentFactory
        )
    }
    /**
     * These four fields are null until a LocationRequestPermission event arrives. They carry that
     * event's data to the permission callback, which receives only the grant results.
     */
    private var lastReservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    override lateinit var geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>

    @Inject
    override lateinit var loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelTracker

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var stateMachine: ReservationDetailsStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { locationPermissions ->
        Logger.instance.logTrace()
        // The callback reports each requested permission separately; each entry is logged, and the
        // check-in path runs once if any entry was granted, otherwise a single denial is recorded.
        locationPermissions.forEach {
            Logger.instance.logEvent { "permission: ${it.key} with value ${it.value}" }
        }
            // A single granted entry is enough: if one of the requested permissions is granted and
            // another denied, the check-in still proceeds.
            if (locationPermissions.values.any { it }) {
                Logger.instance.logEvent { "permission was granted!" }
                mixpanelAPIWrapper.track(
                    AnalyticsEvent.LOCATION_GRANTED
                )
                // With no earlier LocationRequestPermission event, lastReservationId is null, so
                // only the grant is tracked and no check-in runs.
                lastReservationId?.let { reservationId ->
                    Logger.instance.logEvent {
                        "reservationId=$reservationId, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance"
                    }
                    GeoCheckInManager.checkLocationAndCheckIn(
                        requireContext(),
                        reservationId = reservationId,
                        studioLatitude = latitude,
                        studioLongitude = longitude,
                        geoCheckInDistance = geoCheckInDistance,
                        geoCheckInEventSender = geoCheckInEventSender,
                        loadingEventSender = loadingEventSender
                    )
                }
            } else {
                mixpanelAPIWrapper.track(
                    AnalyticsEvent.LOCATION_DENIED
                )
            }
    }

    /**
     * The callback fires on every assignment, including a repeat of the same value, but not for
     * the initial Dismissed. The lambda's state parameter shadows the property and is the new
     * value, which is why the is-branches can smart-cast it. Work is deferred by
     * launchWhenStarted, so states set while the fragment is stopped are handled once it starts
     * again.
     */
    var state: ReserveState by Delegates.observable(ReserveState.Dismissed) { _, _, state ->
        Logger.instance.logEvent { "state=$state" }
        lifecycleScope.launchWhenStarted {
            when (state) {
                ReserveState.Dismissed -> {
                    Logger.instance.logEvent { "ReservationDetailsState.Init" }
                }
                ReserveState.Refreshing -> {
                    Logger.instance.logEvent { "ReservationDetailsState.Loading" }
                    showLoading()
                }
                ReserveState.Idle -> {
                    Logger.instance.logEvent { "ReservationDetailsState.HideLoading" }
                    hideLoading()
                }
                is ReserveState.Error -> {
                    Logger.instance.logEvent { "ReservationDetailsState.Error" }
                    hideLoading()
                    showMessage(state.message)
                }
                is ReserveState.Cancelled -> {
                    Logger.instance.logEvent { "ReservationDetailsState.Success" }
                    hideLoading()
                }
                is ReserveState.ComponentsUpdated -> {
                    Logger.instance.logEvent { "ReservationDetailsState.ComponentsUpdated" }
                    adapterProvider.submitComponents(state.components)
                }
                is ReserveState.ShowFirstTimeCheckIn -> {
                    Logger.instance.logEvent { "ReservationDetailsState.ShowFirstTimeCheckIn" }
                    hideLoading()
                    showCheckInDialog(
                        CheckIn.FirstTimeCheckIn(state.dialogMessage)
                    )
                }
                is ReserveState.Message -> {
                    Logger.instance.logEvent { "ReservationDetailsState.Message" }
                    hideLoading()
                    showMessage(state.message)
                }
                is ReserveState.ReservationLoaded -> {
                    Logger.instance.logEvent { "ReservationDetailState.ReservationLoaded, isHistory=${isHistoryProvider}" }
                    // The check-in button appears only for the user's own confirmed reservation
                    // with the display flag set. gateGeoCheckInByDistance then chooses the
                    // location-checked path over the plain button.
                    if (state.isMyConfirmedReservation && state.shouldDisplayCheckInButton) {
                        if (state.gateGeoCheckInByDistance) {
                            showCheckInWithLocation(
                                state.locationLatitude,
                                state.locationLongitude,
                                state.geoCheckInDistance,
                                state.scheduledClass
                            )
                        } else {
                            showCheckInButton(state.scheduledClass)
                        }
                    } else {
                        hideCheckInButton()
                    }
                    // The calendar action is configured for every loaded reservation, whether or
                    // not check-in is offered.
                    showCalendarButton(state.reservation)
                }
                is ReserveState.LaunchGeoCheckIn -> {
                    Logger.instance.logEvent { "ReservationDetailsState.LaunchGeoCheckIn" }
                    state.geoCheckInEvent.let {
                        // Only permission-request events carry studio coordinates worth stashing
                        // for the launcher callback. Every event, of any kind, is still passed on
                        // with the launcher and child fragment manager.
                        if (it is CheckInResult.LocationRequestPermission) {
                            Logger.instance.logEvent { "HomeState.LaunchGeoCheckIn.geoCheckInEvent -> Loca" +
                                    "tionRequestPermission(reservationId=${it.reservationId})" }
                            lastReservationId = it.reservationId
                            latitude = it.studioLatitude
                            longitude = it.studioLongitude
                            geoCheckInDistance = it.geoCheckInDistance
                        }
                        GeoCheckInManager.handleGeoCheckInEvent(
                            permissionLauncher,
                            childFragmentManager,
                            it
                        )
                    }
                }
                is ReserveState.AttemptCheckIn -> {
                    Logger.instance.logEvent { "ReservationDetailsState.AttemptCheckIn" }
                    // The state machine emits AttemptCheckIn and gets back a CheckInUser action
                    // carrying the same reservation and class.
                    stateMachine.submitAction(
                        CheckInState.CheckInUser(
                            state.reservationId,
                            state.scheduledClass
                        )
                    )
                }
                is ReserveState.Closed -> {
                    Logger.instance.logEvent { "ReservationDetailsState.Refresh" }
                    // A Closed state reloads the screen with the same arguments that onStart uses
                    // for Init.
                    stateMachine.submitAction(
                        CheckInState.Refresh(reservationIdProvider, isHistoryProvider)
                    )
                }

                is ReserveState.ShareClassState -> {
                    Logger.instance.logEvent { "ReservationDetailsState.ShareClassState" }
                    // With no share data the share icon is left as it was.
                    state.shareScheduleClass?.let {
                        showShareButton(it, state.spot)
                    }
                }
            }
        }
    }

    override fun onReserveState(state: ReserveState) {
        this.state = state
    }

    /**
     * Runs each time the fragment becomes visible, so returning to this screen queries and
     * initialises again.
     */
    override fun onStart() {
        Logger.instance.logTrace { "isHistory=$isHistoryProvider" }
        super.onStart()
        stateMachine.queryReservationDetails(isHistoryProvider)
        stateMachine.submitAction(CheckInState.Init(reservationIdProvider, isHistoryProvider))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logTrace()
        super.onViewCreated(view, savedInstanceState)
        // Only the icons are set here; their visibility and click handlers wait until reservation
        // and share data arrive.
        binding.marianaToolbar.primaryToolbarIcon.setImageResource(R.drawable.ic_calendar_add)
        binding.marianaToolbar.secondaryToolbarIcon.setImageResource(R.drawable.ic_share)
        // This listener handles the toolbar's navigation icon, so tapping it goes back through the
        // injected navigator.
        binding.marianaToolbar.toolbar.setNavigationOnClickListener {
            Logger.instance.logEvent { "CLICK: toolbar - navigator.navigateBack" }
            navigator.navigateBack()
        }
        binding.recyclerviewReservationDetails.adapter = adapterProvider
    }

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.instance.logTrace()
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = ReservationDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.instance.logTrace()
        super.onDestroyView()
        // Cleared after super so the views can be released; binding throws from here until the
        // next onCreateView.
        _binding = null
    }

    /**
     * Both dialog kinds use FirstCheckInDialogFragment with their own message but different tags.
     * The tag lookup keeps a second dialog of the same kind from stacking on repeated taps or a
     * re-delivered state.
     */
    private fun showCheckInDialog(checkIn: CheckIn) {
        Logger.instance.logTrace()
        val dialogTag = when (checkIn) {
            is CheckIn.FirstTimeCheckIn -> FIRST_TIME_DIALOG_TAG
            is CheckIn.UnsignedWaiverCheckIn -> UNSIGNED_WAIVERS_TAG
        }
        if (childFragmentManager.findFragmentByTag(dialogTag) == null) {
            val dialog = when (checkIn) {
                is CheckIn.FirstTimeCheckIn -> {
                    Logger.instance.logEvent { "ReservationDetailsFragment - DialogType.FirstTimeCheckIn" }
                    FirstCheckInDialogFragment().withArgs(
                        "dialog_message_args" to checkIn.dialogMessage
                    )
                }
                is CheckIn.UnsignedWaiverCheckIn -> {
                    Logger.instance.logEvent { "ReservationDetailsFragment - DialogType.UnsignedWaiverCheckIn" }
                    FirstCheckInDialogFragment().withArgs(
                        "dialog_message_args" to checkIn.dialogMessage
                    )
                }
            }
            dialog.show(childFragmentManager, dialogTag)
        }
    }

    private fun hideLoading() {
        Logger.instance.logTrace()
        binding.loadingWheel.visibility = View.GONE
    }

    private fun showLoading() {
        Logger.instance.logTrace()
        binding.loadingWheel.visibility = View.VISIBLE
    }

    private fun hideCheckInButton() {
        Logger.instance.logTrace()
        binding.reservationDivider.visibility = View.GONE
        binding.buttonCheckinReservation.visibility = View.GONE
    }
    /**
     * INVISIBLE rather than GONE keeps the icon's space on history reservations. The click builds
     * a calendar intent and starts it only when some activity resolves it; otherwise a snackbar
     * reports that no calendar is available.
     */
    private fun showCalendarButton(item: ReservationCalendarItem) {
        Logger.instance.logTrace()
        binding.marianaToolbar.primaryToolbarIcon.visibility = if (isHistoryProvider) View.INVISIBLE else View.VISIBLE
        binding.marianaToolbar.primaryToolbarIcon.setOnClickListener {
            Logger.instance.logEvent { "CLICK: primaryToolbarIcon" }
            val intent = item.createCalendarIntent()
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                val errorSnackbar = Snackbar.make(
                    binding.contentLayout,
                    requireContext().resources.getString(R.string.no_calendars),
                    Snackbar.LENGTH_LONG
                )
                errorSnackbar.showMultiLineSnackbar()
            }
        }
    }

    /**
     * The spot may be null and is passed as is into the share text. On history reservations the
     * icon is made invisible, as with the calendar icon.
     */
    private fun showShareButton(ssc: ShareScheduledClass, spot: Spot?) {
        Logger.instance.logTrace()
        binding.marianaToolbar.secondaryToolbarIcon.visibility = if (isHistoryProvider) View.INVISIBLE else View.VISIBLE
        binding.marianaToolbar.secondaryToolbarIcon.setOnClickListener {
            Logger.instance.logEvent { "CLICK: secondaryToolbarIcon" }
            val text = ShareClassHelper.buildShareText(resources, ssc, spot)
            startActivity(
                ShareClassHelper.createShareIntent(
                    text,
                    MimeType.TEXT_PLAIN
                )
            )
        }
    }

    private fun showMessage(message: String) {
        Logger.instance.logTrace { "message=$message" }
        val snackbar = Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }

    /**
     * Clicks are throttled. Unsigned waivers are checked first, and only a true value blocks, so
     * null counts as none. Next, isFirstClassTasken decides between sending the check-in event
     * straight away, which is tracked, and showing the first-time dialog.
     */
    private fun showCheckInButton(scheduledClass: ScheduledClass) {
        Logger.instance.logTrace()
        binding.buttonCheckinReservation.setOnClickThrottled {
            if (userSettings.userHasUnsignedWaivers == true) {
                val dialogHeader =
                    resources.getString(R.string.has_unsigned_waivers_header)
                val dialogSubHeader =
                    resources.getString(R.string.has_unsigned_waivers_sub_header)
                val dialogMsg = DialogMessage(dialogHeader, dialogSubHeader)
                showCheckInDialog(CheckIn.UnsignedWaiverCheckIn(dialogMsg))
            } else {
                if (userSettings.isFirstClassTasken) {
                    Logger.instance.logEvent { "CLICK: Check In button w/o geo location and firstClassWasTaken" }
                    GeoCheckInManager.sendCheckInEvent(
                        reservationIdProvider,
                        geoCheckInEventSender,
                        loadingEventSender,
                        scheduledClass
                    )
                    mixpanelAPIWrapper.track(
                        AnalyticsEvent.CHECK_IN_TAP_BUTTON,
                        MixpanelUtils.buildClassProperties(scheduledClass)
                    )
                } else {
                    val dialogHeader =
                        resources.getString(R.string.welcome_first_class_msg)
                    val dialogSubHeader =
                        resources.getString(R.string.first_time_checkin_body2)
                    val dialogMsg = DialogMessage(dialogHeader, dialogSubHeader)
                    showCheckInDialog(CheckIn.FirstTimeCheckIn(dialogMsg))
                }
            }
        }
        binding.reservationDivider.visibility = View.VISIBLE
        binding.buttonCheckinReservation.visibility = View.VISIBLE
    }

    /**
     * The coordinates and distance come from the loaded state, not from the fields kept for the
     * permission callback. userSettings is handed to checkLocationAndCheckIn along with the
     * reservation id from the arguments.
     */
    private fun showCheckInWithLocation(
        latitude: Double?,
        longitude: Double?,
        distance: Long?,
        scheduledClass: ScheduledClass
    ) {
        Logger.instance.logTrace { "location distance=${distance}" }
        binding.buttonCheckinReservation.setOnClickListener {
            Logger.instance.logEvent { "CLICK: Check In button (CHECK IN)" }
            GeoCheckInManager.checkLocationAndCheckIn(
                requireContext(),
                userSettings,
                reservationIdProvider,
                latitude,
                longitude,
                distance,
                geoCheckInEventSender,
                loadingEventSender,
                scheduledClass
            )
        }
        binding.reservationDivider.visibility = View.VISIBLE
        binding.buttonCheckinReservation.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Distinct tags let each dialog kind be detected separately in showCheckInDialog.
         */
        private const val FIRST_TIME_DIALOG_TAG = "FirstTimeCheckinDialogFragment"
        private const val UNSIGNED_WAIVERS_TAG = "UnsignedWaivers"
        /**
         * Writes the "reservationId" and "history" keys that the lazy argument properties read;
         * isHistory defaults to false, matching a missing argument.
         */
        fun newInstance(reservationId: String, isHistory: Boolean = false): ReservationDetailsFragment {
            Logger.instance.logTrace()
            return ReservationDetailsFragment().withArgs(
                "reservationId" to reservationId,
                "history" to isHistory
            )
        }
    }
}
