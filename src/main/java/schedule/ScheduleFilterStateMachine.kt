/*
 * Holds the schedule filter a user is editing and turns chip taps, sub-screen results and screen
 * actions into rebuilt filter item lists. handleAction with Init must run first, because it sets
 * the two lateinit fields that both flow collectors and the other branches read; an event handled
 * before that throws UninitializedPropertyAccessException. Each change replaces
 * currentScheduleFilter with a new filter value, rebuilds the items from it and the options
 * through scheduleFilterUtil, and reports them with totalCount through stateCallback. The exit
 * actions either send the current filter to scheduleFilterEventRelay, close all screens, or both.
 */
package schedule

import analytics.AnalyticsTracker
import analytics.UserAction
import app.components2.RowLabelEventRelay
import app.tracing.Logger
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Both collectors are launched in init on the injected coroutineScope, so they run for as long as
 * that scope is active, independent of this object's own lifetime.
 */
class ScheduleFilterStateMachine @Inject constructor(
    viewAllEventRelay: ConflatedEventHolder,
    rowLabelEventRelay: RowLabelEventRelay,
    private val navigator: Navigator,
    private val scheduleFilterUtil: ScheduleFilterItemsBuilder,
    private val scheduleFilterEventRelay: FilterOptionsViewModel,
    private val stateCallback: ComponentsListener,
    private val eventAnalytics: AnalyticsTracker,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Replaced by a new value on every change instead of being mutated in place.
     */
    private lateinit var currentScheduleFilter: ScheduleFilter
    /**
     * Set only by the Init action; every lookup and every item rebuild reads it.
     */
    private lateinit var scheduleFilterOptions: ScheduleFilterOptions

    init {
        Logger.logInit()

        // Each emitted filterType opens FilterOptionsFragment with the current filter and options;
        // the trailing lambda is the callback that receives the sub-screen's resulting filter.
        viewAllEventRelay.flow
            .onEach { filterType ->
                Logger.logTrace { "onEach: viewAllEventRelay.eventFlow filterType=$filterType - navigator.push(FilterOptionsFragment)" }
                navigator.push(
                    FilterOptionsFragment.newInstance(
                        currentScheduleFilter,
                        scheduleFilterOptions,
                        filterType
                    ) { newFilter ->

                        currentScheduleFilter = newFilter.copy()
                        // A sub-screen result goes through the same rebuild-and-report path as a
                        // chip tap.
                        val filterItems =
                            scheduleFilterUtil.buildFilterItems(currentScheduleFilter, scheduleFilterOptions)

                        stateCallback.onScheduleViewEvent(
                            ScheduleViewEvent.ComponentsUpdated(
                                components = filterItems,
                                selectionCount = currentScheduleFilter.totalCount
                            )
                        )
                    }
                )
            }
            .launchIn(coroutineScope)

        // Toggles the tapped item in the first filter category (instructors, rooms, class types) that contains its id.
        rowLabelEventRelay.flow
            .onEach { choiceChipViewEvent ->
                Logger.logTrace { "onEach: rowLabelEventRelay.eventFlow selection=$choiceChipViewEvent" }
                val itemId = choiceChipViewEvent.id

                // Instructors are searched first, so an id that also matches a room or class type
                // toggles only the instructor.
                scheduleFilterOptions.instructors.find { instructor ->
                    instructor.id == itemId
                }?.also { instructor ->
                    Logger.logTrace { "find instructor=$instructor" }
                    // Membership is tested by equality on the whole found option, while removal
                    // drops every selected entry with the same id.
                    currentScheduleFilter = if (currentScheduleFilter.instructors.contains(instructor)) {
                        currentScheduleFilter.copy(
                            instructors = currentScheduleFilter.instructors.filter {
                                Logger.logTrace { "filter: Instructor=$it" }
                                it.id != instructor.id
                            }
                        )
                    } else {
                        // Analytics records only additions; removing a selection sends no event.
                        eventAnalytics.userTapped(UserAction.SCHEDULE_FILTER_INSTRUCTOR_TAPPED)
                        // Copies the list into a mutable one before adding, so the previous
                        // filter's list is left unchanged.
                        currentScheduleFilter.copy(instructors = currentScheduleFilter.instructors.toMutableList().apply { add(instructor) })
                    }

                    val filterItems =
                        scheduleFilterUtil.buildFilterItems(currentScheduleFilter, scheduleFilterOptions)

                    stateCallback.onScheduleViewEvent(
                        ScheduleViewEvent.ComponentsUpdated(
                            components = filterItems,
                            selectionCount = currentScheduleFilter.totalCount
                        )
                    )
                    // Stops handling this event so the room and class type lists are not searched;
                    // for example, a tap whose id matches an instructor never reaches the lookup
                    // below.
                    return@onEach
                }

                // Reached only when no instructor has the tapped id; the toggle follows the same
                // add-or-remove rule as for instructors.
                scheduleFilterOptions.classRooms.find { classRoom ->
                    classRoom.id == itemId
                }?.also { classRoom ->
                    Logger.logTrace { "find classRoom=$classRoom" }
                    currentScheduleFilter = if (currentScheduleFilter.rooms.contains(classRoom)) {
                        currentScheduleFilter.copy(
                            rooms = currentScheduleFilter.rooms.filter {
                                Logger.logTrace { "filter: ClassRoom=$it" }
                                it.id != classRoom.id
                            }
                        )
                    } else {
                        // As with instructors, only adding a room is tracked.
                        eventAnalytics.userTapped(UserAction.SCHEDULE_FILTER_CLASSROOM_TAPPED)
                        currentScheduleFilter.copy(rooms = currentScheduleFilter.rooms.toMutableList().apply { add(classRoom) })
                    }

                    val filterItems =
                        scheduleFilterUtil.buildFilterItems(currentScheduleFilter, scheduleFilterOptions)

                    stateCallback.onScheduleViewEvent(
                        ScheduleViewEvent.ComponentsUpdated(
                            components = filterItems,
                            selectionCount = currentScheduleFilter.totalCount
                        )
                    )
                    return@onEach
                }

                // Last category searched; an id found in none of the three lists leaves the filter
                // unchanged and emits no update.
                scheduleFilterOptions.classTypes.find { classTypes ->
                    classTypes.id == itemId
                }?.also { classType ->
                    Logger.logTrace { "find classTypes=$classType" }
                    currentScheduleFilter = if (currentScheduleFilter.classTypes.contains(classType)) {
                        currentScheduleFilter.copy(
                            classTypes = currentScheduleFilter.classTypes.filter {
                                Logger.logTrace { "filter: ClassType=$it" }
                                it.id != classType.id
                            }
                        )
                    } else {
                        eventAnalytics.userTapped(UserAction.SCHEDULE_FILTER_CLASS_TYPE_TAPPED)
                        currentScheduleFilter.copy(classTypes = currentScheduleFilter.classTypes.toMutableList().apply { add(classType) })
                    }

                    val filterItems =
                        scheduleFilterUtil.buildFilterItems(currentScheduleFilter, scheduleFilterOptions)

                    stateCallback.onScheduleViewEvent(
                        ScheduleViewEvent.ComponentsUpdated(
                            components = filterItems,
                            selectionCount = currentScheduleFilter.totalCount
                        )
                    )
                    // Nothing follows this block, so this return only mirrors the two above.
                    return@onEach
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * Dispatches the screen's actions; every branch except Init reads currentScheduleFilter, so
     * Init must have been handled earlier.
     */
    fun handleAction(action: FilterOptionsOutput) {
        Logger.logAction()
        when (action) {
            is FilterOptionsOutput.Init -> {
                Logger.logTrace { "ScheduleFilterAction.Init" }
                // Both inputs are copied, so later reassignments here replace only this class's
                // own values.
                currentScheduleFilter = action.scheduleFilter.copy()
                scheduleFilterOptions = action.scheduleFilterOptions.copy()

                val filterItems =
                    scheduleFilterUtil.buildFilterItems(currentScheduleFilter, scheduleFilterOptions)

                // Emits the initial item list so the screen has content before any tap.
                stateCallback.onScheduleViewEvent(
                    ScheduleViewEvent.ComponentsUpdated(
                        components = filterItems,
                        selectionCount = currentScheduleFilter.totalCount
                    )
                )
            }

            // Closes all screens without sending the filter to scheduleFilterEventRelay, so edits
            // made here are not published on this path.
            FilterOptionsOutput.Confirmed -> {
                Logger.logTrace { "ScheduleFilterAction.CloseFilter" }
                navigator.finishAll()
            }

            FilterOptionsOutput.Cancelled -> {
                Logger.logTrace { "ScheduleFilterAction.ApplyFilter - postEvent $currentScheduleFilter" }
                // The filter is sent before finishAll, so the relay receives it before the screens
                // close.
                scheduleFilterEventRelay.send(currentScheduleFilter)
                navigator.finishAll()
            }

            FilterOptionsOutput.Dismissed -> {
                Logger.logTrace { "ScheduleFilterAction.ResetFilter" }
                // Replaces the selection with a default-constructed filter but keeps
                // scheduleFilterOptions, so the rebuilt items are based on the same options.
                currentScheduleFilter = ScheduleFilter()
                val filterItems =
                    scheduleFilterUtil.buildFilterItems(currentScheduleFilter, scheduleFilterOptions)

                stateCallback.onScheduleViewEvent(
                    ScheduleViewEvent.ComponentsUpdated(
                        components = filterItems,
                        selectionCount = currentScheduleFilter.totalCount
                    )
                )
                Logger.logTrace { "postEvent $currentScheduleFilter" }

                // Publishes the reset filter but, unlike the other two exit actions, leaves the
                // screens open.
                scheduleFilterEventRelay.send(currentScheduleFilter)
            }
        }
    }
}
