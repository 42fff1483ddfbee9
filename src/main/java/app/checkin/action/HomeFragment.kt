/*
 * Hosts the home list and acts on what HomeStateMachine reports. onViewCreated attaches the
 * adapter and submits RefreshAll, and a swipe submits it again. Answers arrive as CheckInAction
 * values and are rendered once the fragment is started: list results are kept in two parts and
 * shown together, and others drive the loading wheel, snackbars, dialogs shown once per tag, and
 * navigation. A geo check in stores the studio values while location permission is asked, and the
 * permission callback finishes the check in with them.
 */
package app.checkin.action

import app.ui.CheckInScreen
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.account.MarketingSettingsFragment
import app.adapter.Component2
import app.adapter.ComponentAdapter
import app.components.AdvertisingComponent
import app.components.AdvertisingListComponent
import app.components.ComponentViewHolderFactory
import app.core.MixpanelTracker
import app.core.withArgs
import app.injection.Screen
import app.signup.state.ValidationError
import app.tabs.SettingsHolder
import app.tabs.ThemeStore
import app.tracing.Logger
import app.tracking2.TrackingInformationDialog
import app.ui.DisplayHelper
import app.ui.CheckInResult
import app.ui.GeoCheckInManager
import app.ui.MessageSink
import app.ui.MessageSource
import app.ui.ShowMode
import app.ui.VisibilityState
import app.ui.binding2.HomeFragmentBinding
import com.caldano.gritty.ui.navigation.FifthTabActivity
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.navigation.Navigator
import com.google.android.material.snackbar.Snackbar
import garlato.GarlaToFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.locationselect.BirthdayDialog
import ui.locationselect.FirstCheckInDialogFragment
import ui.locationselect.WidgetNotificationDialogFragment
import ui.locationselect.YearInReviewDialog

/**
 * The home tab: header, maintenance banner, gamification tile, upcoming reservations and ads, plus
 * the queue of home dialogs. Everything shown comes from [homeStateMachine] through [onAction].
 */
class HomeFragment : Fragment(), CheckInActionListener, Screen, CheckInScreen {

    init {
        Logger.logInit()
    }

    @Inject
    internal lateinit var homeStateMachine: HomeStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var marianaSettings: SettingsHolder

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var screenMetrics: DisplayHelper

    /**
     * Moves the home dialog queue on: SHOW_CURRENT once the refreshed list is drawn, SHOW_NEXT
     * after the marketing settings screen is pushed.
     */
    @Inject
    lateinit var queueEventSender: @JvmSuppressWildcards MessageSink<ShowMode>

    /**
     * Also handed to GeoCheckInManager when the check in resumes after a granted permission.
     */
    @Inject
    override lateinit var geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>

    @Inject
    override lateinit var loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelTracker

    @Inject
    lateinit var advertisementEventReceiver: @JvmSuppressWildcards MessageSource<Advertisement>

    /**
     * Null outside the view's lifetime; the view updates made from onAction reach it only through
     * safe calls.
     */
    private var binding: HomeFragmentBinding? = null

    /**
     * Lazy because componentFactory is injected after construction; the adapter outlives the view,
     * so a recreated view gets the list it already held.
     */
    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    /** The last home list and advertisements; the adapter shows the list followed by the ads. */
    private var homeComponents: List<Component2> = emptyList()
    /**
     * Either empty or a single AdvertisingListComponent that holds every ad as one row.
     */
    private var advertisementComponents: List<Component2> = emptyList()

    /**
     * False until the first onResume, and again after onDestroyView, because a new view loads on
     * its own in onViewCreated.
     */
    private var shouldReload = false

    /**
     * Filled only by a LocationRequestPermission event and read by the permission callback; they
     * are not cleared, so a later grant reuses the last stored values.
     */
    private var geoCheckInReservationId: String? = null
    private var geoCheckInLatitude: Double? = null
    private var geoCheckInLongitude: Double? = null
    private var geoCheckInDistance: Long? = null

    /**
     * Registered as a field initializer, since an activity result launcher has to be registered
     * before the fragment is started.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { locationPermissions ->
        Logger.logEnter()
        run {
            // One granted permission among those asked is enough to go on.
            if (locationPermissions.values.any { it }) {
                mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_GRANTED)
                val reservationId = geoCheckInReservationId
                // Null if no permission request event was stored, in which case the grant is only
                // tracked.
                if (reservationId != null) {
                    GeoCheckInManager.checkLocationAndCheckIn(
                        context = requireContext(),
                        reservationId = reservationId,
                        studioLatitude = geoCheckInLatitude,
                        studioLongitude = geoCheckInLongitude,
                        geoCheckInDistance = geoCheckInDistance,
                        geoCheckInEventSender = geoCheckInEventSender,
                        loadingEventSender = loadingEventSender
                    )
                }
            } else {
                mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_DENIED)
            }
        }
    }

    /**
     * The ad collection is tied to the fragment, not the view, so it starts once per fragment and
     * keeps running across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logEnter()
        super.onCreate(savedInstanceState)
        // A tapped dashboard ad opens its redirect link.
        advertisementEventReceiver.flow
            .onEach { navigator.openScreen(it.redirectUrl) }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logEnter()
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEnter()
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerViewHomePage.adapter = adapter
        binding!!.swipeRefreshHome.setOnRefreshListener {
            Logger.logTrace { "REFRESH: swipeRefreshHome" }
            homeStateMachine.submitAction(AccountAction.RefreshAll)
        }
        // Initial load; onStart skips its Refresh on this first pass because shouldReload is still
        // false.
        homeStateMachine.submitAction(AccountAction.RefreshAll)
    }

    /**
     * Returning to the tab reloads the home data; the first start does not, because onViewCreated
     * has just loaded it.
     */
    override fun onStart() {
        Logger.logEnter()
        super.onStart()
        // Trace: a first show runs onViewCreated (RefreshAll), onStart (skipped) and onResume
        // (flag set); coming back from the background then runs onStart with the flag set and
        // submits Refresh.
        if (shouldReload) {
            homeStateMachine.submitAction(AccountAction.Refresh)
        }
    }

    override fun onResume() {
        Logger.logEnter()
        super.onResume()
        shouldReload = true
    }

    override fun onDestroyView() {
        Logger.logEnter()
        super.onDestroyView()
        shouldReload = false
        binding = null
    }

    /**
     * Actions arrive on the state machine's dispatcher; the views are updated once the fragment is
     * started.
     */
    override fun onAction(action: CheckInAction) {
        Logger.logTrace { "action=$action" }
        // Each action gets its own coroutine in the fragment's lifecycle scope, which waits while
        // the fragment is below STARTED and then runs on the main thread.
        lifecycleScope.launchWhenStarted {
            when (action) {
                CheckInAction.Started -> {
                    // With no stored user id, both loads still go out, with an empty id.
                    val userId = marianaSettings.userSettings.userSettingsUserId.orEmpty()
                    homeStateMachine.handleEvent(CheckInAction.LoadGamification, userId)
                    homeStateMachine.handleEvent(CheckInAction.LoadAdvertisements, userId)
                }
                is CheckInAction.GamificationStepDone -> {
                    hideLoading()
                    // Only the home part is replaced; the ads shown last stay below it.
                    homeComponents = action.components
                    showComponents()
                    // The dialogs queued by the refresh are shown once the home list is drawn.
                    queueEventSender.send(ShowMode.SHOW_CURRENT)
                }
                is CheckInAction.SuccessAdvertisement -> {
                    advertisementComponents = listOf(
                        AdvertisingListComponent(
                            action.advertisementList.map { AdvertisingComponent(it, screenMetrics) }
                        )
                    )
                    showComponents()
                }
                // Empty drops the ads row and leaves the home part as it is.
                CheckInAction.Empty -> {
                    advertisementComponents = emptyList()
                    showComponents()
                }
                // Loading only shows the wheel; the cases below hide it through hideLoading.
                CheckInAction.Loading -> {
                    binding?.loadingWheel?.visibility = View.VISIBLE
                }
                CheckInAction.Cancelled, CheckInAction.Hidden -> {
                    hideLoading()
                }
                is CheckInAction.Message -> {
                    hideLoading()
                    showSnackbar(action.message)
                }
                is CheckInAction.TrackingInformationMessage -> {
                    hideLoading()
                    showSnackbar(action.message)
                }
                is CheckInAction.Error -> {
                    hideLoading()
                    showSnackbar(action.message)
                }
                is CheckInAction.Invalid -> {
                    hideLoading()
                    // Only the first UserId error reaches a snackbar; other validation errors show
                    // nothing here.
                    action.validationErrors.filterIsInstance<ValidationError.UserId>()
                        .firstOrNull()?.let { showSnackbar(it.errorMessage) }
                }
                is CheckInAction.AttemptCheckIn -> {
                    // The attempt goes back into the state machine as a CheckIn action with the
                    // same reservation and class.
                    homeStateMachine.submitAction(
                        AccountAction.CheckIn(action.reservationId, action.scheduledClass)
                    )
                }
                is CheckInAction.LaunchGeoCheckIn -> {
                    hideLoading()
                    val geoCheckInEvent = action.geoCheckInEvent
                    // The studio values are kept for the check in that follows a granted permission.
                    if (geoCheckInEvent is CheckInResult.LocationRequestPermission) {
                        geoCheckInReservationId = geoCheckInEvent.reservationId
                        geoCheckInLatitude = geoCheckInEvent.studioLatitude
                        geoCheckInLongitude = geoCheckInEvent.studioLongitude
                        geoCheckInDistance = geoCheckInEvent.geoCheckInDistance
                    }
                    // The handler gets the launcher so that it can ask for location permission;
                    // the answer comes back to locationPermissionLauncher.
                    GeoCheckInManager.handleGeoCheckInEvent(
                        requestPermissionLauncher = locationPermissionLauncher,
                        childFragmentManager = childFragmentManager,
                        geoCheckInEvent = geoCheckInEvent,
                        navigator = navigator
                    )
                }
                is CheckInAction.ShowFirstTimeCheckIn -> {
                    hideLoading()
                    showDialog(
                        FirstCheckInDialogFragment().withArgs("dialog_message_args" to action.dialogMessage),
                        "FirstTimeCheckinDialogFragment"
                    )
                }
                is CheckInAction.ShowUnsignedWaiverPrompt -> {
                    hideLoading()
                    // The same dialog class serves both prompts; the different tags let showDialog
                    // treat them apart.
                    showDialog(
                        FirstCheckInDialogFragment().withArgs("dialog_message_args" to action.dialogMessage),
                        "UnsignedWaivers"
                    )
                }
                // The queued dialogs from here on leave the loading wheel as it is.
                CheckInAction.ShowPeriodicReminder -> {
                    showDialog(TrackingInformationDialog(), "TrackingInformationDialog")
                }
                CheckInAction.ShowSmsDialog -> {
                    // The SMS opt-in lives on the marketing settings screen, which does not release
                    // the queue itself.
                    navigator.push(MarketingSettingsFragment())
                    queueEventSender.send(ShowMode.SHOW_NEXT)
                }
                is CheckInAction.ShowYIRDialog -> {
                    showDialog(
                        YearInReviewDialog().withArgs("ArgsInternalAdUrl" to action.redirectUrl),
                        "YearInReviewDialog"
                    )
                }
                CheckInAction.ShowBirthdayDialog -> {
                    showDialog(BirthdayDialog(), "BirthdayDialog")
                }
                CheckInAction.ShowWidgetNotificationDialog -> {
                    showDialog(WidgetNotificationDialogFragment(), "WidgetNotificationDialogFragment")
                }
                is CheckInAction.ShowCSATDialog -> {
                    showDialog(GarlaToFragment(action.reservation), "GarlaToFragment")
                }
                is CheckInAction.LaunchGamificationWebView -> {
                    // The redirect link travels in the bundle under GAMIFICATION_URL_KEY for
                    // FifthTabActivity.
                    navigator.navigateTo(
                        FifthTabActivity::class.java,
                        bundle = Bundle().apply { putString("GAMIFICATION_URL_KEY", action.redirectUrl) }
                    )
                }
                is CheckInAction.ShowFifthTab -> {
                    navigator.startWithTheme(action.redirectUrl, requireContext(), themePersistence)
                }
                else -> Logger.logTrace { "no view change for $action" }
            }
        }
    }

    /**
     * The adapter always receives the home part followed by the ads, and the swipe indicator
     * stops.
     */
    private fun showComponents() {
        Logger.logEnter()
        binding?.swipeRefreshHome?.isRefreshing = false
        adapter.submitList(homeComponents + advertisementComponents)
    }

    /** A dialog already shown under [tag] is not shown again. */
    private fun showDialog(dialog: DialogFragment, tag: String) {
        Logger.logEnter { "tag=$tag" }
        // A repeated action while the dialog is still attached does not stack a second copy.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(childFragmentManager, tag)
        }
    }

    /**
     * Stops both indicators: the wheel and the swipe refresh spinner.
     */
    private fun hideLoading() {
        binding?.loadingWheel?.visibility = View.GONE
        binding?.swipeRefreshHome?.isRefreshing = false
    }

    private fun showSnackbar(message: String) {
        Logger.logEnter { "message=$message" }
        // With no view, the message is dropped.
        binding?.let {
            Snackbar.make(it.container, message, Snackbar.LENGTH_LONG).show()
        }
    }
}
