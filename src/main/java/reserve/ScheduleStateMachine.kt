package reserve

import javax.inject.Inject
import android.content.res.Resources

import analytics.AnalyticsTracker
import analytics.UserAction

import androidx.lifecycle.Lifecycle

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.toDaysOfWeek
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R

import app.components.DayListComponent
import app.components.SectionEvent

import app.repository.AccountRepository
import app.repository.ClassRepository

import app.ui.ComponentsStateHolder
import app.ui.EmptyText
import app.ui.FlowSource
import app.ui.ItemRelay
import app.ui.LoadPhase
import app.ui.MessageSender
import app.ui.MessageSource
import app.ui.NamedBase
import app.ui.ReservationCancelled
import app.ui.locationLabel

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted

import app.tracing.Logger

import schedule.BooleanStateFlow
import schedule.CheckInStateFlow
import schedule.ScheduleAction
import schedule.ScheduleEventFlow
import schedule.ScheduleEventListener
import schedule.ScheduleFilter
import schedule.FilterOptionsViewModel
import schedule.ScheduleFilterFragment
import schedule.ScheduleItem
import schedule.ScheduleState
import schedule.SelectedLocations

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

import app.core.DispatcherProvider
import app.core.MixpanelTracker

/**
 * Turns the relays and receivers handed in at construction into schedule states sent to
 * scheduleStateCallback, and runs the class-list pipeline started by ScheduleAction.Init. Every
 * collector is launched in coroutineScope, so all of them live as long as that scope does.
 */
@JvmSuppressWildcards
class ScheduleStateMachine @Inject constructor(
    dispatcher: DispatcherProvider,
    activityEventReceiver: FlowSource<NamedBase>,
    classComponentEventReceiver: FlowSource<SectionEvent>,
    updatePageEventReceiver: MessageSource<ScheduleAction.UpdatePage>,
    recyclerViewScrollingEventRelay: BooleanStateFlow,
    lifecycle: Lifecycle,
    scheduleFilterEventRelay: FilterOptionsViewModel,
    private val navigator: Navigator,
    private val eventAnalytics: AnalyticsTracker,
    private val loadNextPageEventRelay: CheckInStateFlow,
    private val resources: Resources,
    private val dateSelectEventRelay: ScheduleEventFlow,
    private val locationEventRelay: ItemRelay,
    private val classListEventSender: MessageSender<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
    private val classRepository: ClassRepository,
    private val accountRepository: AccountRepository,
    private val scheduleStateCallback: ScheduleEventListener,
    private val mixpanelAPIWrapper: MixpanelTracker,
    private val coroutineScope: CoroutineScope

) {
    /**
     * Holds the region id of the last valid location, not a title. It starts empty, and
     * filterOptionsFlow ignores the empty value, so no filter options are requested before a
     * region is known.
     */
    private val titleState = MutableStateFlow("")
    /**
     * The last filter data sent to the callback, kept so that ScheduleAction.Reload can send it
     * again.
     */
    private var pendingEffect: ScheduleState.FilterDataUpdated? = null
    /**
     * The last location label sent, replayed on Reload after pendingEffect.
     */
    private var pendingMessage: ScheduleState.LocationUpdated? = null
    /**
     * Only sent LoadPhase.REFRESHING, on Refresh.
     */
    private val lifecycleBinder = ComponentsStateHolder(lifecycle, coroutineScope)


    /**
     * These collectors start as soon as the object is built and do not depend on Init having run.
     */
    init {

        Logger.logCreate()

        // distinctUntilChanged sends one state per change rather than one per repeated value. true
        // sends PageLoaded and false sends PageFailed.
        recyclerViewScrollingEventRelay.flow.distinctUntilChanged()
            .onEach { scrolling ->
                Logger.logInfo { "scrolling: $scrolling" }
                if (scrolling) scheduleStateCallback.onEvent(ScheduleState.PageEvent.PageLoaded)
                else if (!scrolling) scheduleStateCallback.onEvent(
                    ScheduleState.PageEvent.PageFailed
                )

            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        // A cancelled reservation shows a message built from its name and then reloads the first
        // page. EmptyText is matched by equality and only reloads. Other events are just logged.
        activityEventReceiver.flow
            .onEach { event ->
                Logger.logInfo { "activity event: $event" }


                if (event is ReservationCancelled) {
                    Logger.logInfo { "reservation cancelled" }
                    scheduleStateCallback.onEvent(
                        ScheduleState.Message(event.name)
                    )
                    handleScheduleAction(ScheduleAction.Refresh)
                } else if (event == EmptyText) {
                    Logger.logInfo { "reserve flow succeeded" }
                    handleScheduleAction(ScheduleAction.Refresh)


                } else {
                    Logger.logInfo { "other activity event" }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        // This collector has no flowOn, so it runs on coroutineScope's own dispatcher. Collapse
        // shows the class_not_open string, Expand shows class_cancelled, and TrackClick forwards
        // its tracking data to the Mixpanel wrapper.
        classComponentEventReceiver.flow.onEach { event ->
            Logger.logInfo { "class component event: $event" }
            if (event == SectionEvent.Collapse) {
                Logger.logInfo { "closed class tapped" }
                scheduleStateCallback.onEvent(
                    ScheduleState.Message(resources.getString(R.string.class_not_open))
                )
            } else if (event == SectionEvent.Expand) {
                Logger.logInfo { "cancelled class tapped" }
                scheduleStateCallback.onEvent(
                    ScheduleState.Message(resources.getString(R.string.class_cancelled))
                )
            } else if (event is SectionEvent.TrackClick) {
                Logger.logInfo { "track click" }
                mixpanelAPIWrapper.track(event.eventTracking)
            } else {
                Logger.logError { "unexpected class component event: $event" }
            }
        }
            .launchIn(coroutineScope)

        // An action without a date is dropped. Otherwise the page index is the day offset from
        // today, so a date two days ahead sends PageUpdated(2).
        updatePageEventReceiver.flow
            .onEach { action ->
                Logger.logInfo { "update page: $action" }
                action.date?.let { date ->

                    Logger.logInfo { "valid date: $date" }

                    scheduleStateCallback.onEvent(
                        ScheduleState.PageUpdated(computeDaysUntil(date))
                    )
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * A cold flow: each collection runs onStart again, which fetches the home location.
     * classListFlow collects it once per Init. A null regionId sends Retry and leaves titleState
     * and the label unchanged. A valid one updates titleState, which restarts filterOptionsFlow. A
     * LocationUpdated is stored and sent only when locationLabel() is non-null.
     */
    private val locationFlow: Flow<SelectedLocations> = locationEventRelay.flow
        .onEach { selectedLocations ->
            Logger.logInfo { "selected locations: $selectedLocations" }
            // validate the location data
            if (selectedLocations.regionId == null) {
                scheduleStateCallback.onEvent(ScheduleState.Retry)

            } else {
                titleState.value = selectedLocations.regionId
                selectedLocations.locationLabel()?.let { label ->
                    pendingMessage = ScheduleState.LocationUpdated(label)
                    scheduleStateCallback.onEvent(
                        ScheduleState.LocationUpdated(label)
                    )
                }

            }
        }
        .onStart {
            // Start with the account's home location
            Logger.logInfo { "location flow started: $this" }
            // The account's home location once synced; a visitor's is the stored one, and none
            // at all leaves the region id null, which asks for one (Retry).
            val homeLocation = accountRepository.syncHomeLocation()
                .filter { state -> state !is ApiState.Loading }
                .map { state -> state.model?.location }
                .onEach { home -> Logger.logInfo { "home location: $home" } }
                .first()
            // If syncHomeLocation completes without a non-Loading state, first() throws
            // NoSuchElementException and this line is never reached.
            Logger.logInfo { "emit selected locations: $homeLocation" }
            locationEventRelay.send(SelectedLocations(setOfNotNull(homeLocation), null, homeLocation?.regionId))
        }

    /**
     * titleState is a StateFlow, so the same region set twice is not re-emitted. flatMapLatest
     * cancels the request for the previous region when a new one arrives.
     */
    private val filterOptionsFlow: Flow<ApiState<ScheduleFilterOptions>> = titleState
        .filter { regionId -> regionId.isNotEmpty() }
        .flatMapLatest { regionId -> classRepository.getScheduleFilter(regionId) }

    /**
     * drop(1) discards the relay's first value, and onStart puts the default ScheduleFilter() in
     * its place, so collectors always begin from an unfiltered schedule. Lazily starts the
     * upstream at the first subscriber and never stops it.
     */
    private val scheduleFilterFlow: Flow<ScheduleFilter> = scheduleFilterEventRelay.flow
        .drop(1)
        .onStart { emit(ScheduleFilter()) }
        // Shared with the latest filter replayed, since the filter options and each new location
        // collect it again; the relay's channel can be read by one collector only.
        .shareIn(coroutineScope, SharingStarted.Lazily, 1)

    /**
     * onEach sits before shareIn, so DateUpdated is sent once per selected date, even though both
     * the Init merge and classListFlow collect this flow.
     */
    private val dateSelectFlow: Flow<ScheduleAction.DateSelected> = dateSelectEventRelay.flow
        .onEach { action ->
            Logger.logInfo { "date selected: $action" }
            scheduleStateCallback.onEvent(
                ScheduleState.DateUpdated(buildDayStrip(action.date))
            )
        }
        .shareIn(coroutineScope, SharingStarted.Lazily, 1)

    /**
     * Shared with no replay, so a page request sent while nothing is subscribed is lost. The
     * filter and onStart come after shareIn and run per collector, so each new collection first
     * emits ScheduleItem(0, MAX_VALUE), which means page 1. Example: status 2 with maxOccupancy 5
     * passes and asks for page 3. Status 5 with maxOccupancy 5 is dropped.
     */
    private val loadNextPageFlow: Flow<ScheduleItem> = loadNextPageEventRelay.flow
        .drop(1)
        .filterIsInstance<ScheduleItem>()
        .shareIn(coroutineScope, SharingStarted.Lazily)
        // A page is asked for only while pages are left: status is the page reached.
        .filter { page -> page.status < page.maxOccupancy }
        .onStart { emit(ScheduleItem(0, Integer.MAX_VALUE)) }

    /**
     * Each flatMapLatest cancels everything below it when its input emits again. A new location
     * restarts the filter, date and paging. A new filter restarts the date and paging. A new date
     * re-collects loadNextPageFlow, whose onStart sends the query back to page 1.
     */
    private val classListFlow: Flow<Triple<Date, ApiState<PaginatedScheduledClasses>, ScheduleFilter>> = locationFlow
        .flatMapLatest { selectedLocations ->
            scheduleFilterFlow.map { filter -> selectedLocations to filter }
        }
        .flatMapLatest { (selectedLocations, filter) ->
            dateSelectFlow.map { dateSelected -> Triple(selectedLocations, filter, dateSelected.date) }
        }
        .flatMapLatest { (selectedLocations, filter, date) ->
            loadNextPageFlow.map { page -> Pair(Triple(selectedLocations, filter, date), page) }
        }
        .flatMapLatest { (query, page) ->
            val (selectedLocations, filter, date) = query
            // The same date is passed as start and end, so one day is queried. The page number is
            // status + 1: the page after the one last reached.
            classRepository.getClassSchedule(date, date, selectedLocations.locations.toList(), selectedLocations.region, filter.rooms, filter.instructors, filter.classTypes, page.status + 1)
                .map { classes -> Triple(date, classes, filter) }
        }
        .flowOn(dispatcher.ioDispatcher)


    /**
     * Returns the number of days between today and the given date.
     */
    private fun computeDaysUntil(date: Date): Int {
        Logger.logDebug()
        val now = DateTime()
        val then = DateTime(date)
        return Days.daysBetween(
            LocalDate(now),
            LocalDate(then)
        ).days
    }

    /**
     * Builds ten consecutive weeks of day components, starting with the current week.
     */
    fun buildDayStrip(selectedDate: Date): ArrayList<DayListComponent> {

        Logger.logDebug()
        val calendar = Calendar.getInstance()
        val dayList = ArrayList<DayListComponent>()
        val day = DayWeek(selectedDate, true)

        // min(weeks, 1) is 0 on the first pass and 1 after it, so the calendar moves by 0, then 7
        // days each time. The ten weeks therefore start 0, 7, 14, …, 63 days from now.
        for (weeks in 0..9) {

            val isNextWeek = min(weeks, 1)
            val daysToAdd = 7 * isNextWeek
            calendar.add(Calendar.DAY_OF_MONTH, daysToAdd)
            calendar.toDaysOfWeek(day).let { days ->
                dayList.add(DayListComponent(days))
            }
        }
        return dayList
    }

    /**
     * Handles the given schedule action.
     */
    fun handleScheduleAction(action: ScheduleAction) {

        Logger.logDebug()
        when (action) {
            is ScheduleAction.DateSelected -> {
                Logger.logInfo { "date selected" }
                // Reaches dateSelectFlow, which sends DateUpdated and restarts paging in
                // classListFlow.
                dateSelectEventRelay.send(action)
            }
            is ScheduleAction.Refresh -> {
                Logger.logInfo { "refresh" }

                // The page reset that follows makes loadNextPageFlow emit status 0, so page 1 is
                // fetched again for the current location, filter and date.
                lifecycleBinder.send(LoadPhase.REFRESHING)
                Logger.logInfo { "load next page" }
                loadNextPageEventRelay.send(ScheduleItem(0, Integer.MAX_VALUE))
            }
            is ScheduleAction.Init -> {
                Logger.logInfo { "init: $action" }
                // The date is sent before the collection below is launched. Because dateSelectFlow
                // replays one value, the new collectors still receive it.
                dateSelectEventRelay.send(
                    ScheduleAction.DateSelected(action.date)
                )

                // flowOf emits a single Completion, so the merge inside is collected once per Init
                // call. Each call launches another collection in coroutineScope.
                flowOf(Completion)
                    .flatMapLatest {
                        merge(
                            dateSelectFlow,
                            filterOptionsFlow.mapNotNull { options -> options.model }.combine(scheduleFilterFlow) { options, filter ->
                                val effect = ScheduleState.FilterDataUpdated(options, filter)
                                pendingEffect = effect
                                scheduleStateCallback.onEvent(effect)
                            },
                            // Loading states are kept out of the class list: a later page's loading would
                            // otherwise show as a new first page and replace the rows already shown.
                            classListFlow.filter { (_, classes, _) -> classes !is ApiState.Loading }.onEach { (date, classes, _) ->
                                classListEventSender.send(Pair(date, classes))
                            }
                        )
                    }
                    .launchIn(coroutineScope)
            }
            is ScheduleAction.LocationSelected -> {
                Logger.logInfo { "location selected" }
                val locations: Set<Location> = action.locations
                // first() throws NoSuchElementException on an empty set. The region id comes only
                // from the first location in the set's iteration order.
                val id: String? = action.locations.first().regionId
                locationEventRelay.send(SelectedLocations(locations, null, id))
            }
            is ScheduleAction.RegionSelected -> {
                Logger.logInfo { "region selected" }
                // Choosing a region clears any chosen locations and passes the region itself as
                // the second field.
                val locations: Set<Location> = Collections.emptySet()
                val region = action.region
                val id = action.region.id
                locationEventRelay.send(SelectedLocations(locations, region, id))
            }
            // Only the values already stored are sent: filter data first, then the location label.
            ScheduleAction.Reload -> {
                Logger.logInfo { "reload" }
                pendingEffect?.let { effect ->
                    scheduleStateCallback.onEvent(effect)
                }
                pendingMessage?.let { message ->
                    scheduleStateCallback.onEvent(message)

                }
            }
            is ScheduleAction.ShowFilter -> {

                Logger.logInfo { "show filter" }
                // The tap is tracked before the filter screen is shown, with the current filter
                // and options handed in.
                eventAnalytics.userTapped(UserAction.SCHEDULE_FILTER_TAPPED)
                Logger.logInfo { "navigate to filter: $action" }
                navigator.show(
                    ScheduleFilterFragment.newInstance(action.filter, action.filterOptions)
                )
            }
            is ScheduleAction.UpdateHomeLocation -> {

                Logger.logInfo { "update home location" }
                // The new location is sent to the relay at once, without waiting on the repository
                // call.
                accountRepository.updateHomeLocation(action.location)
                locationEventRelay.send(SelectedLocations(setOf(action.location), null, action.location.regionId))
            }

            else -> {
                // Any action not matched above is only logged as an error.
                Logger.logError { "unexpected action: $action" }
            }
        }
    }
}
