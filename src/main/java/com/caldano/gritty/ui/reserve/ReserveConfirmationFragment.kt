/*
 * Shows a confirmed reservation and lets the user check in, add it to a calendar, share it or book
 * another class. Effects reach onReserveAction, which assigns the observable state. Each
 * assignment starts a coroutine that waits until the fragment is resumed and then updates the
 * binding: progress wheel, snackbars, check-in dialogs, component list, toolbar icons and buttons.
 * User input and some effects go back to ReserveConfirmationStateMachine as CheckInAction values.
 * Location-based check-in runs through GeoCheckInManager; the studio coordinates from a permission
 * request are kept in fields until the permission callback can use them.
 */
package com.caldano.gritty.ui.reserve

import app.ui.CheckInScreen
import javax.inject.Inject
import app.adapter.ComponentAdapter
import analytics.AnalyticsEvent
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.navigation.ToolbarFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.core.MixpanelTracker
import app.core.withArgs
import app.components.ComponentViewHolderFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.ui.binding2.ReserveConfirmationBinding
import ui.locationselect.CheckIn
import ui.locationselect.FirstCheckInDialogFragment
import app.display.isWithinGeoCheckIn
import app.ui.CheckInResult
import app.ui.GeoCheckInManager
import app.ui.MessageSink
import app.ui.MimeType
import app.ui.NamedBase
import app.ui.ShareClassHelper
import app.ui.VisibilityState
import app.ui.createCalendarIntent
import app.ui.showMultiLineSnackbar
import app.ui.showSnackbar
import app.tracing.Logger
import app.valbenia.ClassNotificationHelper
import app.valbenia.fromReservation
import org.joda.time.DateTime
import org.json.JSONObject
import app.tabs.SettingsHolder
import app.settings.UserSettings
import schedule.ReserveActionListener2
import kotlin.properties.Delegates

class ReserveConfirmationFragment : ToolbarFragment(), HasAndroidInjector,
    ReserveActionListener2, CheckInScreen {

    /**
     * Read lazily from the arguments written by newInstance. From API 33 the typed getParcelable
     * is used; older releases use the untyped call with a safe cast. The trailing !! throws if the
     * key is missing or holds another type, so the fragment must be built through newInstance.
     */
    val reservation: Reservation by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("reservationKey", Reservation::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("reservationKey") as? Reservation
        }
        parcelable!!
    }

    private val quickReservation by lazy {
        // getBoolean returns false when the key is absent, so a fragment built without the flag
        // takes the normal Dismiss path in bookAnother.
        requireArguments().getBoolean("quick-reservation")
    }

    /**
     * Throws before onCreateView and after onDestroyView, because binding is null there. Effects
     * are rendered only inside launchWhenResumed, when the view exists.
     */
    private fun requireBinding(): ReserveConfirmationBinding {
        return binding!!
    }

    /**
     * Returns the private handled flag declared further down, which starts as false.
     */
    override fun isNavigationUpEnabled() = handled

    private var binding: ReserveConfirmationBinding? = null
    /**
     * This field and the next three are copied from a LocationRequestPermission event and read
     * later by locationPermissionsLauncher. If reservationId is still null when permission is
     * granted, no location check is started.
     */
    private var reservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null
    /**
     * Empty until a ReservationLoaded effect stores the studio's number. It is passed to
     * performCheckIn, and to checkLocationAndCheckIn only when the geo check-in conditions hold.
     */
    private var studioPhoneNumber: String = ""

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Lets Dagger inject child fragments through this fragment, as HasAndroidInjector requires.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    @Inject
    lateinit var marianaSettings: SettingsHolder

    @Inject
    lateinit var navigator: Navigator

    /**
     * Receives every CheckInAction this screen sends: Init, CheckInUser, Retry and Dismiss.
     */
    @Inject
    lateinit var stateMachine: ReserveConfirmationStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelTracker

    /**
     * These two senders come from CheckInScreen and are handed to GeoCheckInManager for both
     * button check-in and location check-in.
     */
    @Inject
    override lateinit var geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>

    @Inject
    override lateinit var loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>

    @Inject
    lateinit var activityEventSender: @JvmSuppressWildcards MessageSink<NamedBase>

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var roomDatabase: AppDatabase

    /**
     * Lazy, because componentFactory is injected only after construction. It is first read in
     * onViewCreated, which attaches it to the recycler view.
     */
    private val adapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    // Every new state is rendered once the fragment is resumed
    var state: ReservationEffect by Delegates.observable<ReservationEffect>(ReservationEffect.ClearError) { _, _, new ->
        Logger.logTrace { "state=${new.toString()}" }
        // The effect is captured as new, so every coroutine renders its own effect and not the
        // latest state. Effects set while the fragment is paused wait here until it resumes.
        lifecycleScope.launchWhenResumed {
            Logger.logTrace { "lifecycleScope.launchWhenResumed" }
            when (new) {
                is ReservationEffect.Reset -> {
                    Logger.logTrace { "ReserveConfirmationState.Loading" }
                    // Reset is the only effect that shows the wheel. Most other branches hide it
                    // before acting.
                    showProgress()
                }

                is ReservationEffect.ClearError -> {
                    Logger.logTrace { "ReserveConfirmationState.HideLoading" }
                    hideProgress()
                }

                is ReservationEffect.Completed -> {
                    Logger.logTrace { "ReserveConfirmationState.Idle" }
                    hideProgress()
                }

                is ReservationEffect.Error -> {
                    Logger.logTrace { "ReserveConfirmationState.Error" }
                    hideProgress()
                    // Error and Message are rendered the same way: the wheel is hidden and the
                    // text goes to a snackbar.
                    showMessage(new.message)
                }

                is ReservationEffect.Message -> {
                    Logger.logTrace { "ReserveConfirmationState.Message" }
                    hideProgress()
                    showMessage(new.message)
                }

                is ReservationEffect.ShowFirstTimeCheckIn -> {
                    Logger.logTrace { "ReserveConfirmationState.ShowFirstTimeCheckIn" }
                    hideProgress()
                    // showCheckInDialog opens no second dialog when one with the same tag is
                    // already shown.
                    showCheckInDialog(CheckIn.FirstTimeCheckIn(new.dialogMessage))
                }

                is ReservationEffect.ShowUnsignedWaiverPrompt -> {
                    Logger.logTrace { "ReserveConfirmationState.ShowUnsignedWaiverPrompt" }
                    hideProgress()
                    showCheckInDialog(CheckIn.UnsignedWaiverCheckIn(new.dialogMessage))
                }

                is ReservationEffect.ScheduleNotification -> {
                    Logger.logTrace { "ReserveConfirmationState.ScheduleNotification" }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33, posting notifications needs a runtime grant, so scheduling
                        // moves into permissionLauncher's callback. A denial schedules nothing.
                        // Older releases schedule directly.
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        scheduleClassNotification()
                    }
                }

                is ReservationEffect.ComponentsUpdated -> {
                    Logger.logTrace { "ReserveConfirmationState.ComponentsUpdated" }
                    adapter.submit(new.components)
                }

                is ReservationEffect.ReservationLoaded -> {
                    Logger.logTrace { "ReserveConfirmationState.ReservationLoaded" }
                    // The number is stored before updateButtonVisibility runs, so the check-in
                    // button becomes usable only after a number has arrived.
                    studioPhoneNumber = new.studioPhoneNumber
                    Logger.logTrace { "theStudioPhoneNumber=${studioPhoneNumber}" }
                    updateButtonVisibility()
                    showPrimaryToolbarIcon(new)
                }

                is ReservationEffect.ShareClassState -> {
                    Logger.logTrace { "ReserveConfirmationState.ShareClassState" }
                    // A share icon is shown only when the effect carries a ShareScheduledClass.
                    // The spot may be null.
                    new.shareScheduleClass?.let {
                        showShareIcon(it, new.spot)
                    }
                }

                is ReservationEffect.Dismissed -> {
                    Logger.logTrace { "ReserveConfirmationState.BookAnotherClass" }
                    // Hides the list and buttons and submits Retry or Dismiss, depending on
                    // quickReservation.
                    bookAnother()
                }

                is ReservationEffect.LaunchGeoCheckIn -> {
                    Logger.logTrace { "ReserveConfirmationState.LaunchGeoCheckIn" }

                    // Only the LocationRequestPermission variant carries studio coordinates. They
                    // are saved because the multiple-permissions callback receives only the grant
                    // map. Every variant, this one included, is then handed to
                    // handleGeoCheckInEvent unchanged.
                    if (new.geoCheckInEvent is CheckInResult.LocationRequestPermission) {
                        Logger.logTrace { "ReserveConfirmationState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${new.geoCheckInEvent.reservationId})" }
                        val event = new.geoCheckInEvent
                        Logger.logTrace { "state.geoCheckInEvent=$event" }
                        reservationId = event.reservationId
                        latitude = event.studioLatitude
                        longitude = event.studioLongitude
                        geoCheckInDistance = event.geoCheckInDistance
                    }

                    // Receives the location launcher, the child fragment manager and the
                    // navigator, so it can request permissions, show dialogs or navigate as the
                    // event needs.
                    GeoCheckInManager.handleGeoCheckInEvent(
                        locationPermissionsLauncher,
                        childFragmentManager,
                        new.geoCheckInEvent,
                        navigator,
                    )
                }

                is ReservationEffect.AttemptCheckIn -> {
                    Logger.logTrace { "ReserveConfirmationState.AttemptCheckIn" }
                    // Sends the reservation id and class from the effect back to the state
                    // machine, which turns an attempt into an actual check-in request.
                    stateMachine.submitAction(
                        CheckInAction.CheckInUser(
                            new.reservationId,
                            new.scheduledClass
                        )
                    )
                }

                is ReservationEffect.CheckedIn -> {
                    Logger.logTrace { "ReserveConfirmationState.CheckedIn" }
                    // Pushes the checked-in screen for the reservation carried by the effect, not
                    // for the one in the arguments.
                    navigator.push(ReserveConfirmationCheckedInFragment.newInstance(new.reservation))
                }

                else -> {
                    // Any other ReservationEffect subtype is only logged and changes nothing on
                    // screen.
                    Logger.logProvide { "unexpected state: ${new.toString()}" }
                }
            }
        }
    }

    override fun onReserveAction(action: ReservationEffect) {
        // The only entry point for effects. The assignment fires the observable delegate above.
        state = action
    }

    init {
        Logger.logCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logDebug()
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        binding = ReserveConfirmationBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onViewCreated(view, savedInstanceState)
        // Both icons get their images here, but showPrimaryToolbarIcon and showShareIcon make them
        // visible and set their click handlers.
        requireBinding().marianaToolbar.primaryToolbarIcon.setImageResource(R.drawable.ic_calendar_add)
        requireBinding().marianaToolbar.secondaryToolbarIcon.setImageResource(R.drawable.ic_share)
        requireBinding().reserveConfirmationRecyclerView.adapter = adapter
        // Shares its path with the Dismissed effect: the screen is blanked and Retry or Dismiss is
        // submitted.
        requireBinding().bookAnotherButton.setOnClickListener {
            Logger.logTrace { "CLICK: buttonBookAnother - stateMachine.submit(ReserveConfirmationAction.BookAnother), quickReservation=$quickReservation" }
            bookAnother()
        }
        requireBinding().checkinButton.setOnClickListener {
            Logger.logTrace { "CLICK: buttonCheckin" }
            // Checks in with the reservation from the arguments and the phone number stored by the
            // last ReservationLoaded.
            GeoCheckInManager.performCheckIn(
                requireBinding().checkinButton.context,
                reservation.id,
                reservation.scheduledClass,
                marianaSettings.userSettings,
                geoCheckInEventSender,
                loadingEventSender,
                activityEventSender,
                mixpanelAPIWrapper,
                studioPhoneNumber
            )
        }

        // The root must be focusable and focused, or the key listener below never receives the
        // back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // The back key closes this screen with RESULT_OK
        view.setOnKeyListener { _, keyCode, event ->
            Logger.logTrace { "PRESS: keyCode=$keyCode" }
            // Both DOWN and UP of the back key return true, so default back handling never runs.
            // The screen is finished only on UP. For example, one press sends DOWN, which is
            // consumed and ignored, then UP, which finishes with RESULT_OK once.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.logTrace { "navigator.finishCurrent(result = Activity.RESULT_OK)" }
                if (event.action == KeyEvent.ACTION_UP) navigator.finishCurrent(statusCode = Activity.RESULT_OK)
                true
            } else {
                false
            }
        }
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            scheduleClassNotification()
        }
    }

    /**
     * fromReservation may return null. In that case no alarm is set, nothing is saved to Room and
     * no analytics event is sent.
     */
    private fun scheduleClassNotification() {
        Logger.logDebug()
        val info = fromReservation(resources, reservation)
        if (info != null) {
            Logger.logTrace { "set the alarm for future notification" }

            // Sets the alarm and stores the notification in roomDatabase with the data built from
            // the reservation.
            ClassNotificationHelper.setAlarmAndSaveNotification(
                requireContext(),
                roomDatabase,
                info
            )

            // Analytics
            val eventProperties = JSONObject()
            // Only the class location goes into the PUSH_NOTIFICATION_CREATE event properties.
            eventProperties.put("class_location", info.location)
            mixpanelAPIWrapper.track(AnalyticsEvent.PUSH_NOTIFICATION_CREATE, eventProperties)
        } else {
            Logger.logProvide { "null ClassNotificationInfo -- NOT SCHEDULING NOTIFICATION AND NOT SAVING IN ROOM DATABASE" }
        }
    }

    /**
     * Runs on every resume, so Init is submitted again and BOOKING_SUCCESS is tracked again each
     * time the user returns to this screen.
     */
    override fun onResume() {
        Logger.logDebug()
        super.onResume()
        Logger.logTrace { "stateMachine.submit(ReserveConfirmationAction.Init)" }
        // Passes the user's first-class flag, which the state machine can use to choose effects
        // such as the first-time check-in dialog.
        stateMachine.submitAction(CheckInAction.Init(userSettings.isFirstClassTasken))

        // Analytics
        mixpanelAPIWrapper.track(AnalyticsEvent.BOOKING_SUCCESS)
    }

    override fun onDestroyView() {
        Logger.logDebug()
        super.onDestroyView()
        // Releases the view binding. requireBinding throws from here until the next onCreateView.
        binding = null
    }

    /**
     * Called with one entry for each permission requested by GeoCheckInManager. Each denied entry
     * tracks LOCATION_DENIED. For example, {fine=false, coarse=true} tracks one denial, one grant
     * and starts one location check.
     */
    private val locationPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { locationPermissions ->
        Logger.logDebug()
        // Only the first granted entry in the map starts a location check, so a request granting
        // both fine and coarse location checks in once and tracks LOCATION_GRANTED once.
        var started = false
        locationPermissions.forEach { entry ->
            Logger.logTrace { "permission: ${entry.key} with value ${entry.value}" }
            if (entry.value) {
                Logger.logTrace { "permission ${entry.key} was granted!" }
                if (started) return@forEach
                started = true
                mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_GRANTED)
                // Copied into a local, because the field is mutable and the check below needs a
                // non-null id.
                val id = reservationId
                if (id != null) {
                    Logger.logTrace { "reservationId=$id, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance" }
                    val currentDateTime = DateTime.now()
                    // Uses the same condition as updateButtonVisibility, re-evaluated at the
                    // current time. The studio number is passed only while the class is inside the
                    // geo check-in window for this reservation type and the booking is the user's
                    // own; otherwise null is passed.
                    val phoneNumber = if (reservation.scheduledClass.isWithinGeoCheckIn(
                            currentDateTime,
                            reservation.reservationType
                        ) && reservation.isBookedForMe
                    ) {
                        studioPhoneNumber
                    } else {
                        null
                    }
                    // Latitude, longitude and distance come from the last
                    // LocationRequestPermission event and may still be null. How that is handled
                    // is up to GeoCheckInManager.
                    GeoCheckInManager.checkLocationAndCheckIn(
                        context = requireContext(),
                        reservationId = id,
                        studioLatitude = latitude,
                        studioLongitude = longitude,
                        geoCheckInDistance = geoCheckInDistance,
                        geoCheckInEventSender = geoCheckInEventSender,
                        loadingEventSender = loadingEventSender,
                        studioPhoneNumber = phoneNumber
                    )
                }
            } else {
                mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_DENIED)
            }
        }
    }

    /**
     * Backs isNavigationUpEnabled and starts as false.
     */
    private var handled = false

    private fun showProgress() {
        Logger.logDebug()
        requireBinding().loadingWheel.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        Logger.logDebug()
        requireBinding().loadingWheel.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        Logger.logDebug { "message=$message" }
        requireBinding().coordinatorLayout.showSnackbar(message)
    }

    /**
     * One tag for each dialog type. The findFragmentByTag guard keeps a repeated effect, or a
     * restored dialog after recreation, from opening a duplicate.
     */
    private fun showCheckInDialog(dialogType: CheckIn) {
        Logger.logDebug()
        val tag = when (dialogType) {
            is CheckIn.FirstTimeCheckIn -> "FirstTimeCheckinDialogFragment"
            is CheckIn.UnsignedWaiverCheckIn -> "UnsignedWaivers"
        }

        if (childFragmentManager.findFragmentByTag(tag) == null) {
            // Both types build the same dialog class with the message under "dialog_message_args".
            // They differ only in their fragment tag.
            val dialog = when (dialogType) {
                is CheckIn.FirstTimeCheckIn -> {
                    Logger.logTrace { "ReservationConfirmationFragment - DialogType.FirstTimeCheckIn" }
                    FirstCheckInDialogFragment().withArgs("dialog_message_args" to dialogType.dialogMessage)
                }

                is CheckIn.UnsignedWaiverCheckIn -> {
                    Logger.logTrace { "ReservationConfirmationFragment - DialogType.UnsignedWaiverCheckIn" }
                    FirstCheckInDialogFragment().withArgs("dialog_message_args" to dialogType.dialogMessage)
                }
            }

            dialog.show(childFragmentManager, tag)
        }
    }

    /**
     * The click handler keeps the ReservationLoaded effect, so the calendar entry uses that
     * effect's reservation.
     */
    private fun showPrimaryToolbarIcon(state: ReservationEffect.ReservationLoaded) {
        Logger.logDebug()
        requireBinding().marianaToolbar.primaryToolbarIcon.visibility = View.VISIBLE
        requireBinding().marianaToolbar.primaryToolbarIcon.setOnClickListener {
            Logger.logTrace { "CLICK: primaryToolbarIcon with reservation -> ${state.reservation}" }
            try {
                val intent = state.reservation.createCalendarIntent()
                // If no app can handle the calendar intent, a snackbar explains that instead of a
                // failed launch.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                } else {
                    val snackbar = Snackbar.make(
                        requireBinding().coordinatorLayout,
                        requireContext().resources.getString(R.string.no_calendars),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.showMultiLineSnackbar()
                }
            } catch (ex: ActivityNotFoundException) {
                // Also covers the case where the activity disappears between resolveActivity and
                // startActivity, with the same snackbar.
                Logger.logError { "ex=${ex.toString()}" }
                val snackbar = Snackbar.make(
                    requireBinding().coordinatorLayout,
                    requireContext().resources.getString(R.string.no_calendars),
                    Snackbar.LENGTH_LONG
                )
                snackbar.showMultiLineSnackbar()
            }
        }
    }

    /**
     * The share text is built at click time from the captured class and optional spot, and sent as
     * plain text.
     */
    private fun showShareIcon(shareScheduledClass: ShareScheduledClass, spot: Spot?) {
        Logger.logDebug()
        requireBinding().marianaToolbar.secondaryToolbarIcon.visibility = View.VISIBLE
        requireBinding().marianaToolbar.secondaryToolbarIcon.setOnClickListener {
            Logger.logTrace { "CLICK: secondaryToolbarIcon" }
            val buildShareText = ShareClassHelper.buildShareText(
                resources,
                shareScheduledClass,
                spot
            )
            startActivity(
                ShareClassHelper.createShareIntent(
                    buildShareText,
                    MimeType.TEXT_PLAIN
                )
            )
        }
    }

    /**
     * Exactly one of the two buttons is visible. Check-in replaces book-another only when the
     * class is within its geo check-in window and the reservation is the user's own. The check
     * uses the time of the last ReservationLoaded, so the buttons do not change as time passes
     * until another one arrives.
     */
    private fun updateButtonVisibility() {
        Logger.logDebug()
        if (reservation.scheduledClass.isWithinGeoCheckIn(
                DateTime.now(),
                reservation.reservationType
            ) && reservation.isBookedForMe
        ) {
            requireBinding().bookAnotherButton.visibility = View.GONE
            requireBinding().checkinButton.visibility = View.VISIBLE
        } else {
            requireBinding().bookAnotherButton.visibility = View.VISIBLE
            requireBinding().checkinButton.visibility = View.GONE
        }
    }

    private fun bookAnother() {
        Logger.logDebug()
        // INVISIBLE keeps the layout space while the state machine handles the next step.
        requireBinding().reserveConfirmationRecyclerView.visibility = View.INVISIBLE
        requireBinding().bookAnotherButton.visibility = View.INVISIBLE
        requireBinding().checkinButton.visibility = View.INVISIBLE
        // A quick reservation submits Retry; a normal one submits Dismiss.
        if (quickReservation) {
            Logger.logTrace { "got QUICK_RESERVATION" }
            stateMachine.submitAction(CheckInAction.Retry)
        } else {
            Logger.logTrace { "got normal reservation" }
            stateMachine.submitAction(CheckInAction.Dismiss)
        }
    }

    companion object {
        /**
         * Writes the two argument keys read by the lazy reservation and quickReservation
         * properties. quickReservation defaults to false.
         */
        fun newInstance(reservation: Reservation, quickReservation: Boolean = false): ReserveConfirmationFragment {
            Logger.logDebug()
            return ReserveConfirmationFragment().withArgs(
                "reservationKey" to reservation,
                "quick-reservation" to quickReservation
            )
        }
    }
}
