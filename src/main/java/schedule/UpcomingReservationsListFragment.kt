/*
 * Shows the user's upcoming reservations as a paged, scrollable list and drives check-in flows
 * from the same screen. The fragment submits ReservationAction objects to the injected state
 * machine: Init when the view is created, LoadNextReservationPage when scrolling nears the end,
 * Refresh on reset or restart, and CheckInUser for check-ins. Results come back through handle(),
 * which assigns the observable state property. Each assignment launches a coroutine that updates
 * the views once the fragment is started. Geo check-in passes location data from a
 * LaunchGeoCheckIn state to GeoCheckInManager, stores it in fields, and reads it again when the
 * location-permission result arrives.
 */
package schedule

import app.ui.CheckInScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.Component
import app.adapter.ComponentAdapter
import app.components.ClassComponent
import app.components.ComponentViewHolderFactory
import app.components.LoadingComponent
import app.core.withArgs
import app.core.MixpanelTracker
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.CheckInResult
import app.ui.GeoCheckInManager
import app.ui.VisibilityState
import app.ui.MessageSink
import app.ui.binding2.ClassHistoryListBinding
import app.ui.showMultiLineSnackbar
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.spacers.Divider
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlin.properties.Delegates
import ui.locationselect.CheckIn
import ui.locationselect.FirstCheckInDialogFragment

class UpcomingReservationsListFragment : ToolbarFragment(), HasAndroidInjector, CheckInStateHandler, CheckInScreen {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding() and binding!! throw if
     * the views are touched outside that window.
     */
    private var binding: ClassHistoryListBinding? = null

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var upcomingReservationsStateMachine: UpcomingReservationsStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    /**
     * Both sinks are handed to GeoCheckInManager, so geo check-in results and loading-visibility
     * changes are reported through these injected objects rather than directly to this fragment.
     */
    @Inject
    override lateinit var geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>

    @Inject
    override lateinit var loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelTracker

    init {
        Logger.logConstructor()
    }

    /**
     * The page number most recently requested. It starts at 1, goes up by one for each
     * scroll-triggered load, and returns to 1 in onDestroyView and resetState.
     */
    private var currentPage = 1
    /**
     * Updated on every scroll-state change and used as the scroll target after the adapter's items
     * are replaced.
     */
    private var lastVisiblePosition = 0

    /**
     * False on the first start, so only the Init in onViewCreated loads data. After the first
     * resume it stays true, so any later onStart clears the list and refreshes.
     */
    private var shouldReload = false

    /**
     * Holds every page received so far. Each Success appends to it, and the whole list is redrawn
     * from it.
     */
    private val reservations = arrayListOf<Reservation>()

    /**
     * Lazy because componentFactory is injected after construction. The first access happens in
     * onViewCreated.
     */
    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * Assigned in onViewCreated. The cast throws if the RecyclerView in the layout uses a
     * different layout manager.
     */
    private lateinit var recyclerViewLayoutManager: LinearLayoutManager

    /**
     * These four values are captured from a LocationRequestPermission event so the permission
     * callback, which runs later, can still reach them. Only the reservation id is required; the
     * coordinates and distance may be null and are passed on as they are.
     */
    private var geoCheckInReservationId: String? = null
    private var geoCheckInLatitude: Double? = null
    private var geoCheckInLongitude: Double? = null
    private var geoCheckInDistance: Long? = null

    /**
     * registerForActivityResult must be called before the fragment is created, and a property
     * initializer meets that requirement.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { locationPermissions ->
        Logger.logEnter()
        // The callback reports each requested permission. When any is granted, only the first
        // granted one is handled, so the location check and check-in start once. Otherwise each
        // denied entry tracks its own LOCATION_DENIED event.
        (locationPermissions.entries.firstOrNull { it.value }?.let { listOf(it) }
            ?: locationPermissions.entries).forEach {
            val permissionName = it.key
            val isGranted = it.value
            Logger.logTrace { "permission: $permissionName with value $isGranted" }
            if (isGranted) {
                Logger.logTrace { "permission was granted!" }
                mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_GRANTED)
                // Copied to a local so the null check smart-casts. A null id means no
                // LocationRequestPermission was stored, so only the LOCATION_GRANTED event is
                // tracked.
                val reservationId = this.geoCheckInReservationId
                if (reservationId != null) {
                    Logger.logTrace {
                        "reservationId=$reservationId, latitude=${this.geoCheckInLatitude}, longitude=${this.geoCheckInLongitude}, geoCheckInDistance=${this.geoCheckInDistance}"
                    }
                    // requireContext() throws if the fragment is no longer attached when the
                    // permission result is delivered.
                    GeoCheckInManager.checkLocationAndCheckIn(
                        context = requireContext(),
                        reservationId = reservationId,
                        studioLatitude = this.geoCheckInLatitude,
                        studioLongitude = this.geoCheckInLongitude,
                        geoCheckInDistance = this.geoCheckInDistance,
                        geoCheckInEventSender =  geoCheckInEventSender,
                        loadingEventSender = loadingEventSender
                    )
                }
            } else {
                mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_DENIED)
            }
        }
    }

    override fun isNavigationUpEnabled(): Boolean = true

    /**
     * When shouldReload is true, returning to this fragment discards the collected pages and
     * reloads from page 1.
     */
    override fun onStart() {
        Logger.logEnter()
        super.onStart()
        if (shouldReload) {
            resetState()
        }
    }

    override fun onResume() {
        Logger.logEnter()
        super.onResume()
        // Reload the reservations the next time the fragment starts.
        shouldReload = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logEnter()
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView, which runs before this method.
        binding!!.run {
            historyToolbar.toolbarTitle.text = getString(R.string.upcoming_classes)
            historyToolbar.toolbar.setNavigationOnClickListener {
                onNavigationClicked(it)
            }
            buttonBookClass.setOnClickListener {
                onBookClassClicked(it)
            }
            recyclerviewSchedule.adapter = adapter

            recyclerViewLayoutManager = recyclerviewSchedule.layoutManager as LinearLayoutManager

            recyclerviewSchedule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    Logger.logEnter()
                    super.onScrollStateChanged(recyclerView, newState)
                    // The same position serves both the load-more check below and the scroll
                    // target in displayReservations.
                    lastVisiblePosition = recyclerViewLayoutManager.findLastVisibleItemPosition()
                    Logger.logTrace { "position=$lastVisiblePosition" }
                    // A new page is requested when ten or fewer adapter items remain past the last
                    // visible one, and never while the state is Failed. With 40 items and the last
                    // visible at position 31, 40 - 31 = 9, so the next page is requested. This
                    // is checked only when scrolling comes to rest, so one scroll gesture requests
                    // at most one page.
                    val loadMore = newState == RecyclerView.SCROLL_STATE_IDLE
                        && state !is CheckInState.Failed
                        && adapter.itemCount - lastVisiblePosition <= 10
                    if (loadMore) {
                        // currentPage is read and incremented on the main thread, as in
                        // onDestroyView and resetState.
                        Logger.logTrace { "loading next page=${currentPage + 1}" }
                        // Incremented before the action is built, so the action carries the new
                        // number. After Init(1), the first load-more sends
                        // LoadNextReservationPage(2).
                        currentPage += 1
                        upcomingReservationsStateMachine.submitAction(ReservationAction.LoadNextReservationPage(currentPage))
                    }
                }
            })
            // On a fresh view this sends Init(1), because onDestroyView reset currentPage.
            upcomingReservationsStateMachine.submitAction(ReservationAction.Init(currentPage))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logEnter()
        binding = ClassHistoryListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Resets the paging state so a recreated view starts again from page 1, and drops the binding
     * so the destroyed views are not held.
     */
    override fun onDestroyView() {
        Logger.logEnter()
        super.onDestroyView()
        currentPage = 1
        lastVisiblePosition = 0
        reservations.clear()
        binding = null
    }

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    private fun getBinding() = binding!!

    /**
     * Called by the state machine as a CheckInStateHandler. The assignment triggers the observable
     * delegate below.
     */
    override fun handle(state: CheckInState) {
        this.state = state
    }

    /**
     * The callback runs on every assignment, but not for the initial Cancelled value. Each run
     * launches its own coroutine with launchWhenStarted, which waits until the fragment is at
     * least STARTED before touching views. The when branches on currentState, so each coroutine
     * handles the state it was launched for even if state changes again before it runs.
     */
    var state : CheckInState by Delegates.observable(initialValue = CheckInState.Cancelled) { _, _, currentState ->
        Logger.logTrace { "currentState=$currentState" }
        lifecycleScope.launchWhenStarted {
            when(currentState) {
                // Cancelled and Failed only log. Failed also stops the scroll listener from
                // requesting more pages while it is the current state.
                CheckInState.Cancelled -> {
                    Logger.logTrace { "UpcomingReservationsState.Init" }
                }
                CheckInState.Retry -> {
                    Logger.logTrace { "UpcomingReservationsState.Loading" }
                    // Retry shows the loading wheel. Loading, Success, Idle, Message, the dialog
                    // states and LaunchGeoCheckIn all hide it.
                    showLoadingIndicator()
                }
                CheckInState.Failed -> {
                    Logger.logTrace { "UpcomingReservationsState.Loading" }
                }
                CheckInState.Loading -> {
                    Logger.logTrace { "UpcomingReservationsState.Error" }
                    hideLoadingIndicator()
                }
                is CheckInState.Success -> {
                    Logger.logTrace { "UpcomingReservationsState.Success" }
                    hideLoadingIndicator()
                    Logger.logTrace { "current page=$currentPage" }
                    // The showLoading flag from the Success state decides whether a trailing
                    // loading row follows the list.
                    appendReservations(currentState.reservationList, currentState.showLoading)
                }
                is CheckInState.Idle -> {
                    Logger.logTrace { "UpcomingReservationsState.Finished" }
                    hideLoadingIndicator()
                    // Idle redraws the collected list without the trailing loading row. When
                    // nothing has been collected, this shows the empty message and the book-class
                    // button.
                    displayReservations(
                        list = reservations,
                        position = lastVisiblePosition,
                        showLoading =  false
                    )
                }
                is CheckInState.Message -> {
                    Logger.logTrace { "UpcomingReservationsState.Message" }
                    hideLoadingIndicator()
                    showSnackbar(currentState.message)
                }
                is CheckInState.ShowFirstTimeCheckIn -> {
                    Logger.logTrace { "UpcomingReservationsState.ShowFirstTimeCheckIn" }
                    hideLoadingIndicator()
                    showDialog(
                        CheckIn.FirstTimeCheckIn(
                            dialogMessage = currentState.dialogMessage
                        )
                    )
                }
                is CheckInState.ShowUnsignedWaiverPrompt -> {
                    Logger.logTrace { "UpcomingReservationsState.ShowUnsignedWaiverPrompt" }
                    hideLoadingIndicator()
                    showDialog(
                        CheckIn.UnsignedWaiverCheckIn(
                            dialogMessage = currentState.dialogMessage
                        )
                    )
                }
                is CheckInState.Reset -> {
                    Logger.logTrace { "UpcomingReservationsState.Refresh" }
                    // Runs the same reset as a restart: clears the pages and submits Refresh(1).
                    resetState()
                }

                is CheckInState.LaunchGeoCheckIn -> {
                    Logger.logTrace { "UpcomingReservationsState.LaunchGeoCheckIn" }
                    hideLoadingIndicator()
                    // saving the local values for geo-location
                    val geoCheckInEvent = currentState.geoCheckInEvent
                    // Only LocationRequestPermission carries studio coordinates. Other geo events
                    // leave the previously stored values in place.
                    if (geoCheckInEvent is CheckInResult.LocationRequestPermission) {
                        Logger.logTrace { "UpcomingReservationsState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${geoCheckInEvent.reservationId})" }
                        geoCheckInReservationId = geoCheckInEvent.reservationId
                        geoCheckInLatitude = geoCheckInEvent.studioLatitude
                        geoCheckInLongitude = geoCheckInEvent.studioLongitude
                        geoCheckInDistance = geoCheckInEvent.geoCheckInDistance
                    }
                    // The permission launcher is handed over, so any permission request made here
                    // reports back through locationPermissionLauncher's callback.
                    GeoCheckInManager.handleGeoCheckInEvent(
                        requestPermissionLauncher = locationPermissionLauncher,
                        childFragmentManager = childFragmentManager,
                        geoCheckInEvent = currentState.geoCheckInEvent)
                }

                is CheckInState.AttemptCheckIn -> {
                    Logger.logTrace { "UpcomingReservationsState.AttemptCheckIn" }
                    // The fragment only relays the reservation id and class back to the state
                    // machine as a CheckInUser action.
                    upcomingReservationsStateMachine.submitAction(ReservationAction.CheckInUser(currentState.reservationId, currentState.scheduledClass))
                }
                else -> Logger.logWarning { "unexpected HomeState $currentState" }
            }
        }
    }

    /**
     * Each dialog type gets its own tag. The findFragmentByTag check keeps a second dialog from
     * stacking when the same state is delivered again. Both types build a
     * FirstCheckInDialogFragment with the message under "dialog_message_args"; only the tag
     * differs.
     */
    private fun showDialog(dialog: CheckIn) {
        Logger.logEnter()
        val tag = when (dialog) {
            is CheckIn.FirstTimeCheckIn -> {
                "FirstTimeCheckinDialogFragment"
            }
            is CheckIn.UnsignedWaiverCheckIn -> {
                "UnsignedWaivers"
            }
        }
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            val dialogFragment = when (dialog) {
                is CheckIn.FirstTimeCheckIn -> {
                    Logger.logEnter { "UpcomingReservationsListFragment - DialogType.FirstTimeCheckIn" }
                    FirstCheckInDialogFragment().withArgs(
                        "dialog_message_args" to dialog.dialogMessage
                    )
                }
                is CheckIn.UnsignedWaiverCheckIn -> {
                    Logger.logEnter { "UpcomingReservationsListFragment - DialogType.UnsignedWaiverCheckIn" }
                    FirstCheckInDialogFragment().withArgs(
                        "dialog_message_args" to dialog.dialogMessage
                    )
                }
            }
            dialogFragment.show(childFragmentManager, tag)
        }
    }

    private fun hideLoadingIndicator() {
        Logger.logEnter()
        getBinding().loadingWheel.visibility = View.GONE
    }

    /**
     * Clears shouldReload so the next onStart does not reset again, then requests page 1. The
     * adapter keeps its old items until the next display replaces them.
     */
    private fun resetState() {
        Logger.logEnter()
        shouldReload = false
        currentPage = 1
        lastVisiblePosition = 0
        reservations.clear()
        upcomingReservationsStateMachine.submitAction(ReservationAction.Refresh(currentPage))
    }

    private fun showLoadingIndicator() {
        Logger.logEnter()
        getBinding().loadingWheel.visibility = View.VISIBLE
    }

    /**
     * The snackbar is anchored to classHistoryContainer and shown for LENGTH_LONG through the
     * showMultiLineSnackbar extension.
     */
    private fun showSnackbar(message: String) {
        Logger.logEnter { "message=$message" }
        val snackBar = Snackbar.make(
            getBinding().classHistoryContainer,
            message,
            Snackbar.LENGTH_LONG
        )
        snackBar.showMultiLineSnackbar()
    }

    /**
     * Each new page is added to the pages already collected, and the whole list is redrawn. With
     * pages of 20, after page 2 there are 40 reservations, 80 adapter items, plus 1 loading row
     * when showLoading is set.
     */
    private fun appendReservations(
        list: List<Reservation>,
        showLoading: Boolean
    ) {
        Logger.logEnter { "current page=$currentPage" }
        reservations.addAll(list)
        displayReservations(
            list = reservations,
            position = lastVisiblePosition,
            showLoading =  showLoading
        )
    }

    /**
     * Every reservation becomes two adapter items, a ClassComponent and a Divider. The scroll
     * listener's ten-item threshold therefore covers about five reservations. An empty list hides
     * the RecyclerView and shows the empty message and the book-class button, without changing the
     * adapter.
     */
    private fun displayReservations(
        list: List<Reservation>,
        position: Int,
        showLoading: Boolean
    ) {
        Logger.logEnter()
        if (list.isEmpty()) {
            getBinding().recyclerviewSchedule.visibility = View.GONE
            getBinding().noClassesTaken.visibility = View.VISIBLE
            getBinding().buttonBookClass.visibility = View.VISIBLE
        } else {
            getBinding().recyclerviewSchedule.visibility = View.VISIBLE
            getBinding().noClassesTaken.visibility = View.GONE
            getBinding().buttonBookClass.visibility = View.GONE
            val components = arrayListOf<Component>()
            list.forEach { reservation ->
                components.add(
                    ClassComponent(
                        scheduledClass = reservation.scheduledClass,
                        showSpots = false,
                        showDate = true,
                        reservationId = reservation.id,
                        spotName = reservation.spot?.name,
                        reservationStatus = reservation.status,
                        reservationType = reservation.reservationType,
                        isMyConfirmedReservation = reservation.isBookedForMe,
                        isUpcomingReservation = true
                    )
                )
                // The divider's id is built from the class entity's id.
                components.add(Divider("Class Divider: " + reservation.scheduledClass.classEntity.id, 2))
            }
            if (showLoading) {
                components.add(LoadingComponent("Loading more classes"))
            }
            if (components.size > 0) {
                Logger.logTrace { "display the class list components=$components" }
                adapter.setItems(components)
                Logger.logTrace { "scroll to position $position" }
                // setItems replaces the whole item list, so scrolling back to the last visible
                // position keeps the user's place after a page is appended.
                recyclerViewLayoutManager.scrollToPosition(position)
            } else {
                Logger.logTrace { "no components to display!" }
            }
        }
    }

    private fun onNavigationClicked(view: View) {
        Logger.logTrace { "CLICK: toolbar - navigator.navigateBack" }
        // The up arrow calls navigator.finishAll() instead of a single back step.
        navigator.finishAll()
    }

    /**
     * The button is visible only when the list is empty. Tapping it records HOME_BOOK_CLASS_TAPPED
     * and opens ScheduleActivity.
     */
    private fun onBookClassClicked(view: View) {
        Logger.logTrace { "CLICK: buttonBookClass" }
        eventAnalytics.userTapped(UserAction.HOME_BOOK_CLASS_TAPPED)
        with(navigator) {
            Logger.logTrace { "navigator.navigateTo(ScheduleActivity)" }
            navigateTo(ScheduleActivity::class.java)
        }
    }

}
