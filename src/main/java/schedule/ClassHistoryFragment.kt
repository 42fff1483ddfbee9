/*
 * Shows a paged list of the user's past reservations and runs class check-in from that list.
 * Events from the injected ClassHistoryStateMachine arrive through accept, which assigns the
 * observable state property. Its afterChange hook waits until the fragment is started, then shows
 * or hides the loading wheel, appends pages, shows snackbars or dialogs, or sends check-in actions
 * back to the state machine. A scroll listener asks for the next page when the last visible row
 * nears the end of the list. The reservations list, currentPage and position hold the paging
 * state, and location-permission results reuse the studio data stored from the last permission
 * request event.
 */
package schedule

import app.ui.CheckInScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.Component2
import app.adapter.ComponentAdapter
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import app.navigation.ToolbarFragment
import ui.locationselect.CheckIn
import ui.locationselect.FirstCheckInDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.homelifestyleclub.R
import app.ui.CheckInResult
import app.ui.CheckInResult.LocationRequestPermission
import app.ui.GeoCheckInManager
import app.ui.VisibilityState
import app.ui.MessageSink
import app.ui.showMultiLineSnackbar
import app.components.ClassHistoryComponent
import app.components.ComponentViewHolderFactory
import app.components.LoadingComponent
import app.core.MixpanelTracker
import app.core.withArgs
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.ui.binding2.ClassHistoryListBinding
import app.spacers.Divider
import app.injection.Screen
import app.components2.BackgroundColorId
import app.components2.DualSingleLineTextComponent
import app.tracing.Logger.logInit
import app.tracing.Logger.logLazy
import app.tracing.Logger.logTrace
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Works as a toolbar screen and also as the CheckInListener whose accept method receives the state
 * machine's events. It also supplies the injector for its child fragments, such as the check-in
 * dialogs.
 */
class ClassHistoryFragment : ToolbarFragment(),
    Screen,
    HasAndroidInjector,
    CheckInListener,
    CheckInScreen {

    init { logInit() }

    companion object

    @Inject lateinit var mixpanelAPIWrapper: MixpanelTracker
    /**
     * Both sinks are handed to GeoCheckInManager, so geo check-in results and loading visibility
     * are reported through these injected channels rather than by direct calls on this fragment.
     */
    @Inject override lateinit var geoCheckInEventSender: @JvmSuppressWildcards MessageSink<CheckInResult>
    @Inject override lateinit var loadingEventSender: @JvmSuppressWildcards MessageSink<VisibilityState>
    @Inject lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    /**
     * Set in onCreateView and set back to null in onDestroyView. requireBinding throws outside
     * that span, so every UI branch of the state handler depends on the view still existing.
     */
    private var binding: ClassHistoryListBinding? = null
    /**
     * Number of the most recently requested page. The scroll listener increments it before
     * loadPage, and both reload and onDestroyView set it back to 1.
     */
    private var currentPage: Int = 1
    /**
     * Last visible adapter index, captured at each scroll-state change. renderReservations scrolls
     * back to it after every new list, so the view returns to the row the user last saw.
     */
    private var position: Int = 0

    private lateinit var recyclerViewLayoutManager: LinearLayoutManager

    /**
     * These four fields are copied from the last LocationRequestPermission event. The permission
     * callback receives only the grant map, so it reads them from here to run the check-in for
     * that reservation.
     */
    private var reservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { locationPermissions ->
            logTrace()
            // When any location permission is granted, only the first granted one is handled, so
            // the granted event is tracked and checkLocationAndCheckIn runs once. Otherwise each
            // denied permission is handled on its own.
            (locationPermissions.entries.firstOrNull { it.value }?.let { listOf(it) }
                ?: locationPermissions.entries).forEach {
                logLazy { "permission: ${it.key} with value ${it.value}" }
                if (it.value) {
                    logLazy { "permission ${it.key} was granted!" }
                    mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_GRANTED)
                    reservationId?.let {
                        logLazy { "reservationId=${reservationId}, latitude=${latitude}, longitude=${longitude}, geoCheckInDistance=${geoCheckInDistance}" }
                        // Runs only when a reservation id has been stored. The coordinates and
                        // distance are passed exactly as stored, including null if the event
                        // carried none.
                        GeoCheckInManager.checkLocationAndCheckIn(
                            context = requireContext(),
                            reservationId = it,
                            studioLatitude = latitude,
                            studioLongitude = longitude,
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
     * Always true; it is returned by isNavigationUpEnabled.
     */
    private val enabled = true

    @Inject
    lateinit var classHistoryStateMachine: ClassHistoryStateMachine

    /**
     * Starts at Cancel. afterChange runs after every assignment, including a repeat of the same
     * event, because ObservableProperty's default beforeChange accepts every value.
     */
    private val stateDelegate: ObservableProperty<CheckInEvent> =
        object : ObservableProperty<CheckInEvent>(CheckInEvent.Cancel) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: CheckInEvent,
                newValue: CheckInEvent
            ) {
                logLazy { "currentState=${newValue}" }
                // UI work waits until the fragment is at least started, so an event assigned while
                // the fragment is stopped is handled once it starts again. lifecycleScope runs on
                // the main dispatcher, so the runOnUiThread calls below run their blocks at once.
                lifecycleScope.launchWhenStarted {
                    if (newValue == CheckInEvent.Cancel) {
                        logLazy { "ClassHistoryState.Init" }
                    } else if (newValue == CheckInEvent.Retry) {
                        logLazy { "ClassHistoryState.Loading" }
                        showLoading()
                    } else if (newValue == CheckInEvent.Loading) {
                        logLazy { "ClassHistoryState.Loading" }
                        showLoading()
                    } else if (newValue is CheckInEvent.Error) {
                        logLazy { "ClassHistoryState.Error" }
                        requireActivity().runOnUiThread { hideLoading() }
                    } else if (newValue is CheckInEvent.Success) {
                        logLazy { "ClassHistoryState.Success" }
                        requireActivity().runOnUiThread {
                            hideLoading()
                            logLazy { "current page=${currentPage}" }
                            // The page is added to the accumulated list and the whole list is
                            // drawn again. The event's showLoading flag decides whether a trailing
                            // loading row is added for more pages.
                            appendReservations(
                                newValue.reservationList,
                                newValue.showLoading
                            )
                        }
                    } else if (newValue is CheckInEvent.Completed) {
                        logLazy { "ClassHistoryState.Finished" }
                        requireActivity().runOnUiThread {
                            hideLoading()
                            // Finished renders the accumulated list without the trailing loading
                            // row. When nothing was ever appended, this shows the empty-history
                            // text and the book button.
                            renderReservations(reservations, position, showLoading = false)
                        }
                    } else if (newValue is CheckInEvent.Message) {
                        logLazy { "ClassHistoryState.Message" }
                        requireActivity().runOnUiThread {
                            hideLoading()
                            showSnackbar(newValue.message)
                        }
                    } else if (newValue is CheckInEvent.Dismiss) {
                        logLazy { "ClassHistoryState.HideLoading" }
                        requireActivity().runOnUiThread { hideLoading() }
                    } else if (newValue is CheckInEvent.AttemptCheckIn) {
                        logLazy { "ClassHistoryState.AttemptCheckIn" }
                        // The wheel stays visible while the reservation id and class go to the
                        // state machine as a CheckInUser action. Its reply comes back later as
                        // another event through accept.
                        showLoading()
                        classHistoryStateMachine.submitAction(
                            CheckInAction.CheckInUser(
                                newValue.reservationId,
                                newValue.scheduledClass
                            )
                        )
                    } else if (newValue is CheckInEvent.Refresh) {
                        logLazy { "ClassHistoryState.Refresh" }
                        // Clears the list and starts again from page 1.
                        reload()
                    } else if (newValue is CheckInEvent.LaunchGeoCheckIn) {
                        logLazy { "ClassHistoryState.LaunchGeoCheckIn" }
                        (newValue.geoCheckInEvent as? LocationRequestPermission)
                            ?.let {
                                logLazy { "ClassHistoryState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${it.reservationId})" }
                                reservationId = it.reservationId
                                latitude = it.studioLatitude
                                longitude = it.studioLongitude
                                geoCheckInDistance = it.geoCheckInDistance
                            }
                        GeoCheckInManager.handleGeoCheckInEvent(
                            requestPermissionLauncher = permissionLauncher,
                            childFragmentManager = childFragmentManager,
                            geoCheckInEvent = newValue.geoCheckInEvent
                        )
                    } else if (newValue is CheckInEvent.ShowFirstTimeCheckIn) {
                        logLazy { "ClassHistoryState.ShowFirstTimeCheckIn" }
                        // Both dialog branches hide the wheel before showing the dialog, so the
                        // wheel does not stay behind it.
                        hideLoading()
                        showDialog(CheckIn.FirstTimeCheckIn(newValue.dialogMessage))
                    } else if (newValue is CheckInEvent.ShowUnsignedWaiverPrompt) {
                        logLazy { "ClassHistoryState.ShowUnsignedWaiverPrompt" }
                        hideLoading()
                        showDialog(CheckIn.UnsignedWaiverCheckIn(newValue.dialogMessage))
                    }
                }
            }
        }

    /**
     * Each delivered event replaces state, which runs the delegate's afterChange.
     */
    override fun accept(fragment: CheckInEvent) {
        state = fragment
    }

    /**
     * The scroll listener also reads this property to avoid asking for a page while one is already
     * loading.
     */
    var state: CheckInEvent by stateDelegate
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    override fun isNavigationUpEnabled() = enabled

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics : AnalyticsTracker

    private val reservations: MutableList<Reservation> = mutableListOf()

    /**
     * Created on first use in onViewCreated. By that point componentFactory must already be
     * injected.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory = componentFactory) }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        logTrace()
        super.onViewCreated(view, savedInstanceState)

        requireBinding().historyToolbar.toolbarTitle.text =
            resources.getString(R.string.reservation_history)
        requireBinding().historyToolbar.toolbar.setNavigationOnClickListener {
            onNavigateBackClicked()
        }
        requireBinding().buttonBookClass.setOnClickListener {
            onBookClassClicked()
        }

        requireBinding().recyclerviewSchedule.adapter = adapter
        // The RecyclerView's layout manager must already be a LinearLayoutManager; any other type
        // makes this cast throw.
        recyclerViewLayoutManager = requireBinding().recyclerviewSchedule.layoutManager as LinearLayoutManager

        requireBinding().recyclerviewSchedule.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                logTrace()
                super.onScrollStateChanged(recyclerView, newState)
                // Updated on every scroll-state change (dragging, settling and idle), not only
                // when scrolling stops.
                position = recyclerViewLayoutManager.findLastVisibleItemPosition()
                logLazy { "position=${position}" }
                // Request the next page when close to the end of the list, unless a page is already loading
                if (state !is CheckInEvent.Loading) {
                    // itemCount counts components, and each reservation adds four. For example,
                    // with 80 items (20 reservations), a last visible index of 72 leaves 8, so the
                    // next page is requested. An index of 69 leaves 11, so nothing happens.
                    if (adapter.itemCount - position <= 10) {
                        // Pre-increment, so with currentPage at 1 the request is for page 2.
                        val page = ++currentPage
                        state = CheckInEvent.Loading
                        // loadPage runs on a new plain thread. The event it produces may therefore
                        // be assigned from that thread, and afterChange moves the UI work back to
                        // the main thread.
                        thread {
                            logLazy { "loading next page=${page}" }
                            // The increment happens on the main thread and state is set to
                            // Loading before the request, so further scroll callbacks do not
                            // request another page until the state machine replies.
                            classHistoryStateMachine.loadPage(page)
                        }
                    }
                }
            }
        })

        // First load for this view. currentPage is 1 here because a new fragment starts at 1 and
        // onDestroyView sets it back to 1.
        classHistoryStateMachine.submitAction(CheckInAction.Idle, currentPage)
    }

    /**
     * Paging state is reset along with the binding, so a view created again starts from page 1
     * with an empty list, scrolled to the top.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentPage = 1
        position = 0
        reservations.clear()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        logTrace()

        binding = ClassHistoryListBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    private fun requireBinding(): ClassHistoryListBinding = binding!!

    private fun onNavigateBackClicked() {
        logLazy { "CLICK: toolbar - navigator.navigateBack" }
        navigator.navigateBack()
    }

    private fun onBookClassClicked() {
        logLazy { "CLICK: buttonBookClass" }
        eventAnalytics.userTapped(UserAction.HOME_BOOK_CLASS_TAPPED)
        logLazy{"navigator.navigateTo(ScheduleActivity)" }
        navigator.navigateTo(ScheduleActivity::class.java)
    }

    /**
     * The tag is looked up in childFragmentManager so the same dialog is never added twice. If one
     * with that tag is already present, nothing is shown.
     */
    private fun showDialog(dialog: CheckIn) {
        logTrace()
        val name = when (dialog) {
            is CheckIn.FirstTimeCheckIn -> "FirstTimeCheckinDialogFragment"
            is CheckIn.UnsignedWaiverCheckIn -> "UnsignedWaivers"
        }
        if (childFragmentManager.findFragmentByTag(name) == null) {
            // Both cases build a FirstCheckInDialogFragment with the same argument key. Only the
            // tag and the message differ.
            val fragment: DialogFragment = when (dialog) {
                is CheckIn.FirstTimeCheckIn -> {
                    logLazy { "ClassHistoryFragment - DialogType.FirstTimeCheckIn" }
                    FirstCheckInDialogFragment()
                        .withArgs("dialog_message_args" to dialog.dialogMessage)
                }

                is CheckIn.UnsignedWaiverCheckIn -> {
                    logLazy { "ClassHistoryFragment - DialogType.UnsignedWaiverCheckIn" }
                    FirstCheckInDialogFragment()
                        .withArgs("dialog_message_args" to dialog.dialogMessage)
                }
            }
            fragment.show(childFragmentManager, name)
        }
    }

    private fun hideLoading() {
        logTrace()
        requireBinding().loadingWheel.visibility = View.GONE
    }

    private fun showLoading() {
        logTrace()
        requireBinding().loadingWheel.visibility = View.VISIBLE
    }

    private fun reload() {
        logTrace()
        // The list and currentPage are reset; position is not reset here.
        reservations.clear()
        currentPage = 1
        // Called without the page argument that onViewCreated passes.
        classHistoryStateMachine.submitAction(CheckInAction.Idle)
    }

    private fun showSnackbar(message: String) {
        logTrace { "message=${message}" }
        // Anchored to classHistoryContainer with LENGTH_LONG, and shown through
        // showMultiLineSnackbar.
        val snackbar = Snackbar
            .make(
                requireBinding().classHistoryContainer,
                message,
                Snackbar.LENGTH_LONG
            )
        snackbar.showMultiLineSnackbar()
    }

    private fun appendReservations(
        value: List<Reservation>,
        showLoading: Boolean
    ) {
        logTrace { "current page=${currentPage}" }
        // Items are not checked for duplicates. If the same page arrives twice, its reservations
        // appear twice.
        reservations.addAll(value)
        renderReservations(reservations, position, showLoading)
    }

    /**
     * Builds the full component list from scratch on each call. The position parameter hides the
     * field of the same name.
     */
    private fun renderReservations(
        list: List<Reservation>,
        position: Int,
        showLoading: Boolean
    ) {
        logTrace()
        // When the list is empty, the list view is hidden and the empty-history text and book
        // button are shown instead. The adapter's items are not changed.
        if (list.isEmpty()) {
            requireBinding().recyclerviewSchedule.visibility = View.GONE
            requireBinding().noClassesTaken.visibility = View.VISIBLE
            requireBinding().buttonBookClass.visibility = View.VISIBLE
        } else {
            requireBinding().recyclerviewSchedule.visibility = View.VISIBLE
            requireBinding().noClassesTaken.visibility = View.GONE
            requireBinding().buttonBookClass.visibility = View.GONE
            // Each reservation becomes four components: class row, thin divider, payment/spots row
            // and thicker divider. For example, two reservations with showLoading set give nine
            // components.
            mutableListOf<Component2>()
                .also { c ->
                    list.forEach { reservation ->
                        c += ClassHistoryComponent(
                            scheduledClass = reservation.scheduledClass,
                            showDate = true,
                            isClickable = true,
                            reservationId = reservation.id,
                            status = reservation.status,
                            spotName = reservation.spot?.name ?: "",
                            isUpcomingReservation = reservation.isUpcoming
                        )
                        // The id string is built from the class entity id, so both dividers of a
                        // reservation share it, as do reservations for the same class.
                        c += Divider(
                            "Class Divider: ${reservation.scheduledClass.classEntity.id}",
                            height = 2
                        )
                        c += DualSingleLineTextComponent(
                            id = reservation.id,
                            leadingLabel = (reservation.paymentOption?.name ?: "")
                                .let { if (it.length > 46) it.take(43) + "..." else it },
                            trailingLabel = "${reservation.scheduledClass.classEntity.availableSpotCount}/${reservation.scheduledClass.classEntity.capacity}",
                            leadingTextStyle = R.style.Label2,
                            trailingTextStyle = R.style.Label2,
                            isClickable = true,
                            verticalPadding = 8,
                            backgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white)
                        )
                        c += Divider(
                            "Class Divider: ${reservation.scheduledClass.classEntity.id}",
                            height = 4
                        )
                    }
                    if (showLoading) {
                        c += LoadingComponent("Loading more classes")
                    }
                    if (c.size > 0) {
                        logLazy { "display the class list components=${c}" }
                        adapter.submitList(c)
                        logLazy { "scroll to position ${position}" }
                        // After the new list is handed to the adapter, the view scrolls to the
                        // last visible index recorded by the scroll listener, or to 0 after the
                        // view is recreated.
                        recyclerViewLayoutManager.scrollToPosition(position)
                    } else {
                        logLazy { "no components to display!" }
                    }
                }
        }
    }

}
