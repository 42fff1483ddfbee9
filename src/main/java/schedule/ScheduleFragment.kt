/*
 * Shows a schedule with a week-style date strip, a day pager, a location name and a filter button,
 * all driven by ScheduleStateMachine. Lifecycle callbacks and UI taps send ScheduleAction values
 * to the state machine, and onEvent, the ScheduleEventListener callback, assigns each resulting
 * ScheduleState to scheduleState. The observer on that property applies each state to the views
 * once the fragment is started. View access goes through requireBinding, which is only valid
 * between onCreateView and onDestroyView. Date-change events collected from onCreate rebuild the
 * pager and send Init again.
 */
package schedule

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ScaleXSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import analytics.UserAction
import app.adapter.ComponentAdapter
import app.components.ComponentViewHolderFactory
import app.core.DateChangeEvent
import app.core.daysUntilMonday
import app.tabs.ThemeStore
import reserve.ScheduleStateMachine
import app.tracing.Logger
import app.ui.DisplayHelper
import app.ui.MessageSource
import app.ui.PillSpan
import app.ui.binding2.ScheduleFragmentBinding
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar
import java.util.Date
import ui.locationselect.LocationSelectDialogFragment
import ui.locationselect.MultiLocationSelectDialogFragment
import ui.locationselect.SelectionState

/**
 * Displays the Reservation Schedule
 */
class ScheduleFragment : Fragment(), HasAndroidInjector, ScheduleEventListener {

    init {
        Logger.instance.logInit()
    }

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var scheduleStateMachine: ScheduleStateMachine

    @Inject
    lateinit var dateChangeEventReceiver: @JvmSuppressWildcards MessageSource<DateChangeEvent>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    @Inject
    lateinit var screenMetrics: DisplayHelper

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var eventLogger: ViewEventLogger

    /** The schedule's filter relay, which the filter screen (ScheduleFilterFragmentHostModule) sends its choice to. */
    @Inject
    lateinit var scheduleFilterRelay: FilterOptionsViewModel

    /**
     * Lazy so the adapter is built only after injection has set componentFactory; its first use is
     * in onViewCreated.
     */
    private val sectionAdapter by lazy { ComponentAdapter(componentFactory) }

    private var binding: ScheduleFragmentBinding? = null

    /**
     * Throws when binding is null, which is the case before onCreateView and after onDestroyView.
     */
    private val requireBinding: ScheduleFragmentBinding get() = binding!!

    private var filterApplied = false

    override fun onEvent(event: ScheduleState) {
        scheduleState = event
    }

    /**
     * Every assignment runs this callback, and each one launches its own launchWhenStarted
     * coroutine, so view updates wait until the fragment is at least STARTED and its binding
     * exists. The initial Dismissed value does not trigger the callback.
     */
    var scheduleState: ScheduleState by Delegates.observable(ScheduleState.Dismissed) { _, _, newState ->
        Logger.instance.logLazy { "currentState=${newState}" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is ScheduleState.LocationUpdated -> {
                    Logger.instance.logLazy { "ScheduleState.LocationUpdated" }
                    setLocationText(newState.locationName)
                }
                ScheduleState.Empty -> {
                    Logger.instance.logLazy { "ScheduleState.Loading" }
                    // Stops the pull-to-refresh spinner, and showContentState then makes the
                    // loading wheel visible.
                    requireBinding.layoutSwipeRefresh.isRefreshing = false
                    showContentState()
                }
                is ScheduleState.Reset -> {
                    Logger.instance.logLazy { "ScheduleState.Error" }
                    hideLoadingState()
                }
                ScheduleState.Cancelled -> {
                    Logger.instance.logLazy { "ScheduleState.Success " }
                    hideLoadingState()
                }
                is ScheduleState.DateUpdated -> {
                    Logger.instance.logLazy { "ScheduleState.DateUpdated" }
                    sectionAdapter.setItems(newState.dayListComponents)
                }
                is ScheduleState.PageUpdated -> {
                    Logger.instance.logLazy { "ScheduleState.PageUpdated" }
                    // Skips setCurrentItem when the pager is already on that page. A programmatic
                    // change never passes through the DRAGGING state, so the page callback below
                    // does not treat it as a swipe and sends no DateSelected back.
                    if (requireBinding.pagerSchedule.currentItem != newState.position) {
                        requireBinding.pagerSchedule.setCurrentItem(newState.position)
                    }
                }
                is ScheduleState.Retry -> {
                    Logger.instance.logLazy { "ScheduleState.RequireHomeLocation" }
                    // The dialog cannot be dismissed without a choice; the chosen location is
                    // forwarded as UpdateHomeLocation.
                    val dialog = LocationSelectDialogFragment(nonCancelable = true)
                    dialog.onLocationSelected = { validLocation ->
                        Logger.instance.logLazy { "validLocation=${validLocation}" }
                        scheduleStateMachine.handleScheduleAction(ScheduleAction.UpdateHomeLocation(validLocation))
                    }
                    dialog.show(parentFragmentManager, "HomeLocationSelect")
                }
                is ScheduleState.Message -> {
                    Logger.instance.logLazy { "ScheduleState.Message" }
                    showSnackbar(newState.message)
                }
                is ScheduleState.Dismissed -> {
                    Logger.instance.logLazy { "ScheduleState.Init" }
                }
                is ScheduleState.PageEvent.PageLoaded -> {
                    // PageLoaded hides the filter button and PageFailed shows it again.
                    Logger.instance.logLazy { "ScheduleState.FilterVisibility.Hide" }
                    requireBinding.fabScheduleFilter.hide()
                }
                is ScheduleState.PageEvent.PageFailed -> {
                    Logger.instance.logLazy { "ScheduleState.FilterVisibility.Show" }
                    requireBinding.fabScheduleFilter.show()
                }
                is ScheduleState.FilterDataUpdated -> {
                    Logger.instance.logLazy { "ScheduleState.FilterDataUpdated" }
                    bindFilterButton(newState.filter, newState.filterOptions)
                }
            }
        }
    }

    /**
     * Integer division of dayCount shifted by today's daysUntilMonday value, used as the
     * date-strip position. Example: dayCount 10 and daysUntilMonday 3 give (10 + 7 - 3) / 7 = 14 /
     * 7 = 2.
     */
    private fun calculatePageCount(dayCount: Int): Int {
        Logger.instance.logEntry()
        val today = Calendar.getInstance()
        return (dayCount + 7 - today.daysUntilMonday()) / 7
    }

    private fun showSnackbar(message: String) {
        Logger.instance.logEntry()
        val theSnackbar =
            Snackbar.make(requireBinding.llScheduleContainer, message, Snackbar.LENGTH_LONG)
        theSnackbar.showMultiLineSnackbar()
    }

    /**
     * Page 0 is today and page n is n days later, keeping the current time of day; for example,
     * position 3 gives the same time three days ahead.
     */
    private fun dateForPage(pagedPosition: Int): Date {
        Logger.instance.logEntry()
        val selectedDate = Calendar.getInstance()
        selectedDate.add(Calendar.DATE, pagedPosition)
        return selectedDate.time
    }

    private fun hideLoadingState() {
        Logger.instance.logEntry()
        requireBinding.layoutSwipeRefresh.isRefreshing = false
        requireBinding.loadingWheel.visibility = View.GONE
    }

    /**
     * Installs a fresh pager adapter so existing day pages are replaced, then sends Init with the
     * current date. The safe call skips the adapter when no view exists, but Init is still sent.
     */
    private fun setupPager() {
        Logger.instance.logEntry()
        binding?.pagerSchedule?.adapter =
            ReserveDayPagerAdapter(childFragmentManager, lifecycle)
        scheduleStateMachine.handleScheduleAction(ScheduleAction.Init(Date()))
    }

    /**
     * Builds the button label from the filter_fab string plus a pill holding the selection count,
     * and sets end padding to 18dp with a count or 22dp without one, converted to pixels by
     * density.
     */
    private fun bindFilterButton(filter: ScheduleFilter, filterOptions: ScheduleFilterOptions) {
        Logger.instance.logEntry()
        // Example: 2 class types, 1 room and 0 instructors give 3.
        val totalSelected =
            filter.classTypes.size + filter.rooms.size + filter.instructors.size

        val content = SpannableStringBuilder()
        content.append(getString(R.string.filter_fab))
        if(totalSelected > 0) {
            requireBinding.fabScheduleFilter.setPaddingRelative(
                requireBinding.fabScheduleFilter.paddingStart,
                requireBinding.fabScheduleFilter.paddingTop,
                (18 * screenMetrics.density).toInt(),
                requireBinding.fabScheduleFilter.paddingBottom,
            )

            // The two leading spaces separate the count from the label. The spans start one
            // character into this text, so for " 3 " plus a leading space the pill covers " 3 ".
            val filterCount = "  $totalSelected "
            content.append(filterCount)

            // Counts of two or more digits are squeezed to 75% width inside the pill.
            if(totalSelected > 9) {
                content.setSpan(ScaleXSpan(0.75f), content.length - filterCount.length + 1, content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            content.setSpan(PillSpan(requireContext()), content.length - filterCount.length + 1, content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            requireBinding.fabScheduleFilter.setPaddingRelative(
                requireBinding.fabScheduleFilter.paddingStart,
                requireBinding.fabScheduleFilter.paddingTop,
                (22 * screenMetrics.density).toInt(),
                requireBinding.fabScheduleFilter.paddingBottom,
            )
        }

        requireBinding.fabScheduleFilter.text = content

        // Set again on every bind, so the click sends ShowFilter with the most recently bound
        // filter and options.
        requireBinding.fabScheduleFilter.setOnClickListener {
            Logger.instance.logLazy { "CLICK: fabScheduleFilter" }
            filterApplied = true

            scheduleStateMachine.handleScheduleAction(ScheduleAction.ShowFilter(filterOptions, filter))
        }
    }

    private fun setLocationText(text: String) {
        Logger.instance.logEntry()
        requireBinding.textSelectedLocationName.text = text
    }

    /**
     * Despite the name, this only makes the loading wheel visible.
     */
    private fun showContentState() {
        Logger.instance.logEntry()
        requireBinding.loadingWheel.visibility = View.VISIBLE
    }

    override fun onResume() {
        Logger.instance.logEntry()
        super.onResume()
        // Sends Refresh on every resume, including the first one after creation.
        scheduleStateMachine.handleScheduleAction(ScheduleAction.Refresh)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        Logger.instance.logEntry()
        super.onViewCreated(rootView, savedInstanceState)

        // The button tint and the date-strip background come from the stored theme colours.
        requireBinding.fabScheduleFilter.backgroundTintList = ColorStateList.valueOf(themePersistence.secondaryColor)
        requireBinding.recyclerviewDateSelection.setBackgroundColor(themePersistence.primaryColor)

        requireBinding.textSelectedLocationName.setOnClickListener {
            Logger.instance.logLazy { "CLICK: textSelectedLocationName" }
            eventAnalytics.userTapped(UserAction.SCHEDULE_CHANGE_LOCATION_TAPPED)
            // The dialog reports either explicit locations or a region, and each maps to its own
            // action.
            val dialog = MultiLocationSelectDialogFragment()
            dialog.resultListener = { confirmation ->
                Logger.instance.logLazy { "confirmation=${confirmation}" }
                when(confirmation) {
                    is SelectionState.Locations -> {
                        Logger.instance.logLazy { "LocationConfirmation.Locations" }
                        scheduleStateMachine.handleScheduleAction(ScheduleAction.LocationSelected(confirmation.locations))
                    }
                    is SelectionState.Regions -> {
                        Logger.instance.logLazy { "LocationConfirmation.Regions" }
                        scheduleStateMachine.handleScheduleAction(ScheduleAction.RegionSelected(confirmation.region))
                    }
                }
            }
            dialog.show(parentFragmentManager, "LocationDialogFragment")
        }

        requireBinding.recyclerviewDateSelection.adapter = sectionAdapter
        // Makes the date strip snap to one item at a time.
        PagerSnapHelper().attachToRecyclerView(requireBinding.recyclerviewDateSelection)
        requireBinding.pagerSchedule.adapter =
            ReserveDayPagerAdapter(childFragmentManager, lifecycle)
        requireBinding.pagerSchedule.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // True only from a DRAGGING-to-SETTLING transition until the following
                // SETTLING-to-IDLE one, so only user flings count as swipes.
                private var userSwipe = false

                init {
                    Logger.instance.logInit()
                }

                // -1 until the first scroll state change is reported
                private var lastState = -1

                override fun onPageScrollStateChanged(state: Int) {
                    Logger.instance.logEntry()
                    // Only these two transitions change userSwipe; any other change just records
                    // the new state.
                    if(lastState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                        userSwipe = true
                    } else if(lastState == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE) {
                        userSwipe = false
                    }
                    lastState = state
                }

                override fun onPageSelected(position: Int) {
                    Logger.instance.logEntry()
                    super.onPageSelected(position)
                    // Only a user swipe moves the date strip and sends DateSelected, which keeps
                    // state-driven page changes from feeding back into the state machine.
                    if(userSwipe) {
                        requireBinding.recyclerviewDateSelection.scrollToPosition(
                            calculatePageCount(position)
                        )
                        scheduleStateMachine.handleScheduleAction(ScheduleAction.DateSelected(dateForPage(position)))
                    }
                }

            })

        requireBinding.layoutSwipeRefresh.setOnRefreshListener {
            Logger.instance.logLazy { "SWIPE: layoutSwipeRefresh" }
            scheduleStateMachine.handleScheduleAction(ScheduleAction.Refresh)
        }


        // Sent after every listener and adapter is attached, so resulting states have a complete
        // view to update.
        scheduleStateMachine.handleScheduleAction(ScheduleAction.Reload)
    }

    /**
     * Supplies the Dagger injector that child fragments such as the pager's day pages use.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.instance.logEntry()
        super.onCreate(savedInstanceState)


        // Collected in the fragment's lifecycleScope rather than the view's, so events also arrive
        // while no view exists; setupPager's null-safe binding access covers that case.
        with(dateChangeEventReceiver) {
            flow
                .onEach {
                    Logger.instance.logLazy { "onEach: DateChangeEvent=${it}" }
                    setupPager()
                }
                .launchIn(lifecycleScope)
        }
        // Sends Init with today's date once per fragment creation, before any view exists.
        scheduleStateMachine.handleScheduleAction(ScheduleAction.Init(Date()))
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        Logger.instance.logEntry()
        // Inflates with attachToParent false, because the fragment manager adds the returned root
        // itself.
        binding = ScheduleFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        Logger.instance.logEntry()
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, and holding the binding would keep
        // the destroyed views alive.
        binding = null
    }
}
