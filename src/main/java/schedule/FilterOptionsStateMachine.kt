/*
 * Drives a filter-option screen for one schedule filter group (instructors, class types or rooms),
 * holding the filter being edited and turning it into a list of row and divider components. An
 * Init action must arrive first: it stores the group, the available options and the starting
 * filter, posts a title and the first component list through the update listener, and starts
 * collecting row taps from the relay. Each tap toggles one option in the held filter and posts a
 * rebuilt list. Dismiss clears the shown group's selections, and CloseOptions calls the navigator.
 * Callers read the edited result through snapshotScheduleFilter.
 */
package schedule

import android.content.res.Resources
import analytics.AnalyticsTracker
import analytics.UserAction
import app.components.InstructorSelectionComponent
import app.components2.RowCheckboxComponent
import app.components2.RowLabelEventRelay
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.spacers.Divider
import javax.inject.Inject

/**
 * The injected coroutineScope hosts the tap collection started on Init, so that collection runs
 * until the scope is cancelled; every state change is reported only through stateCallback.
 */
class FilterOptionsStateMachine @Inject constructor(
    private val rowLabelEventRelay: RowLabelEventRelay,
    private val coroutineScope: CoroutineScope,
    private val navigator: Navigator,
    private val eventAnalytics: AnalyticsTracker,
    private val stateCallback: UpdateListener,
    private val resources: Resources,
) {
    /**
     * These three are set only by Init; calling snapshotScheduleFilter or sending Dismiss before
     * Init reads an uninitialized lateinit property and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleFilterOptions: ScheduleFilterOptions
    /**
     * Replaced by a new object on every change, and no list in it is ever edited in place by this
     * class, so a filter handed out earlier is not altered by later taps.
     */
    private lateinit var currentScheduleFilter: ScheduleFilter
    /**
     * Decides which options list buildComponents renders and which single options list a tap is
     * matched against.
     */
    private lateinit var filterType: ScheduleFilterGroup

    init {
        Logger.instance.logConstruct()
    }

    /**
     * Builds one selectable row followed by one divider per option of the given group, in the
     * options' order, so n options give 2n components with a divider after the last row too. A row
     * is checked when the filter's list for that group contains the option, which goes by the
     * model's equality. Example: two rooms where only the second is in scheduleFilter.rooms give
     * [unchecked row, "Room Divider: 0", checked row, "Room Divider: 1"]. No options give an empty
     * list. Only the parameters are read, not the stored fields.
     */
    fun buildComponents(
        scheduleFilter: ScheduleFilter,
        scheduleFilterOptions: ScheduleFilterOptions,
        filterType: ScheduleFilterGroup
    ): List<Component2> {
        Logger.instance.logEntry()
        return mutableListOf<Component2>().apply {
            when (filterType) {
                ScheduleFilterGroup.INSTRUCTOR -> {
                    Logger.instance.log { "FilterType.INSTRUCTOR" }
                    scheduleFilterOptions.instructors.forEachIndexed { index, instructor ->
                        add(
                            InstructorSelectionComponent(
                                instructor,
                                scheduleFilter.instructors.contains(instructor),
                                labelStyle = R.style.Body2,
                            )
                        )
                        // Divider ids carry the loop index, so they stay distinct within the list
                        // even though every divider looks the same.
                        add(
                            Divider(
                                id = "Instructor Divider: $index",
                                startMargin = 16,
                                endMargin = 16,
                            )
                        )
                    }
                }
                ScheduleFilterGroup.CLASS_TYPE -> {
                    Logger.instance.log { "FilterType.CLASS_TYPE" }
                    scheduleFilterOptions.classTypes.forEachIndexed { index, classType ->
                        val labelDefault =
                            GrittyApplication.getInstance().resources.getString(R.string.class_type)
                        // A class type with a null name is labelled with the class_type string, a
                        // colon and its id, so the row still has text; that string is read from
                        // the application's resources on every iteration.
                        add(
                            RowCheckboxComponent(
                                id = classType.id,
                                label = classType.name ?: "$labelDefault: ${classType.id}",
                                isSelected = scheduleFilter.classTypes.contains(classType),
                                labelStyle = R.style.Body2,
                                verticalPadding = 16,
                            )
                        )
                        add(
                            Divider(
                                id = "ClassType Divider: $index",
                                startMargin = 16,
                                endMargin = 16,
                            )
                        )
                    }
                }

                ScheduleFilterGroup.ROOM -> {
                    Logger.instance.log { "FilterType.ROOM" }
                    // Room rows show the room name with no fallback and use the room id as the row
                    // id, which is what a tap's selectedRow.id is later compared with.
                    scheduleFilterOptions.classRooms.forEachIndexed { index, classRoom ->
                        add(
                            RowCheckboxComponent(
                                id = classRoom.id,
                                label = classRoom.name,
                                isSelected = scheduleFilter.rooms.contains(classRoom),
                                labelStyle = R.style.Body2,
                                verticalPadding = 16,
                            )
                        )
                        add(
                            Divider(
                                id = "Room Divider: $index",
                                startMargin = 16,
                                endMargin = 16,
                            )
                        )
                    }
                }
            }
        }.apply {
            // The second apply only logs; it returns the same list, so the result is unchanged.
            Logger.instance.log { "components=$this" }
        }
    }

    /**
     * Returns a separate ScheduleFilter object, so the caller's value stays as it is when later
     * taps or Dismiss replace currentScheduleFilter.
     */
    fun snapshotScheduleFilter(): ScheduleFilter {
        return currentScheduleFilter.copy()
    }

    /**
     * Entry point for all screen actions; Init must come first, since the other branches and the
     * tap collector read the lateinit fields it sets.
     */
    fun handleAction(action: FilterOptionsAction) {
        Logger.instance.logEntry()
        when (action) {
            is FilterOptionsAction.Init -> {
                Logger.instance.log { "FilterOptionsAction.Init" }
                // The fields are stored before the title, components and collector, because the
                // collector reads filterType, scheduleFilterOptions and currentScheduleFilter
                // again at each tap.
                filterType = action.filterType
                scheduleFilterOptions = action.scheduleFilterOptions
                currentScheduleFilter = action.scheduleFilter
                val filterTitle = when (action.filterType) {
                    ScheduleFilterGroup.INSTRUCTOR -> {
                        resources.getString(R.string.all_instructors)
                    }
                    ScheduleFilterGroup.CLASS_TYPE -> {
                        resources.getString(R.string.all_class_types)
                    }
                    ScheduleFilterGroup.ROOM -> {
                        resources.getString(R.string.all_classrooms)
                    }
                }
                // The title is posted before the first component list, so the listener always sees
                // TitleUpdated and then ComponentsUpdated on Init.
                stateCallback.onUpdate(ScheduleFilterUpdate.TitleUpdated(filterTitle))

                val components = buildComponents(
                    currentScheduleFilter,
                    scheduleFilterOptions,
                    filterType
                )
                // The collector is launched in coroutineScope and its Job is not kept, so it lasts
                // as long as that scope; each Init launches its own collector.
                stateCallback.onUpdate(ScheduleFilterUpdate.ComponentsUpdated(components))
                // Each tapped row toggles its instructor, room or class type in the current filter
                rowLabelEventRelay.flow
                    .onEach { selectedRow ->
                        Logger.instance.log { "onEach: selectedRow=$selectedRow" }
                        // Lists are searched in a fixed order, each only while its group is shown:
                        // instructors, then rooms, then class
                        // types. An id found in an earlier list is handled there and never reaches
                        // the later ones. A tap whose id matches no option changes nothing and
                        // sends no update.
                        val selectedRowId = selectedRow.id
                        // takeIf yields null when another group is shown, so the chain stops
                        // without searching; find returns the first option whose id equals the
                        // tapped row's id.
                        scheduleFilterOptions.instructors
                            .takeIf { filterType == ScheduleFilterGroup.INSTRUCTOR }
                            ?.find { it.id == selectedRowId }
                            ?.let { instructor ->
                                Logger.instance.log { "find instructor=$instructor" }
                                // Membership is checked by equality of the Instructor object,
                                // while removal below keeps only entries with a different id, so
                                // all entries sharing the tapped id are dropped at once.
                                if (currentScheduleFilter.instructors.contains(instructor)) {
                                    val instructors =
                                        mutableListOf<Instructor>().apply {
                                            currentScheduleFilter.instructors.forEach {
                                                Logger.instance.log { "filter: Instructor=$it" }
                                                if (it.id != instructor.id) {
                                                    this.add(it)
                                                }
                                            }
                                        }
                                    currentScheduleFilter = currentScheduleFilter.copy(
                                        instructors = instructors,
                                    )
                                } else {
                                    // Analytics fire only when an instructor is added, never when
                                    // one is removed.
                                    eventAnalytics.userTapped(UserAction.SCHEDULE_FILTER_INSTRUCTOR_TAPPED)
                                    // toMutableList makes a new list before the add, so the
                                    // previous filter's list is left as it was.
                                    currentScheduleFilter = currentScheduleFilter.copy(
                                        instructors = currentScheduleFilter.instructors.toMutableList()
                                            .apply {
                                                add(instructor)
                                            },
                                    )
                                }
                                // The whole list is rebuilt from the new filter rather than one
                                // row being updated, so every row's checked state is recomputed.
                                val components2 = buildComponents(
                                    currentScheduleFilter,
                                    scheduleFilterOptions,
                                    filterType
                                )
                                stateCallback.onUpdate(
                                    ScheduleFilterUpdate.ComponentsUpdated(
                                        components2
                                    )
                                )
                                // return@onEach leaves only this invocation of the lambda; the
                                // collector keeps running for later taps.
                                return@onEach
                            }

                        // Same toggle as for instructors, applied to rooms while the room group is
                        // shown.
                        scheduleFilterOptions.classRooms
                            .takeIf { filterType == ScheduleFilterGroup.ROOM }
                            ?.find { it.id == selectedRowId }
                            ?.let { classRoom ->
                                Logger.instance.log { "find classRoom=$classRoom" }
                                if (currentScheduleFilter.rooms.contains(classRoom)) {
                                    val rooms =
                                        mutableListOf<ClassRoom>().apply {
                                            currentScheduleFilter.rooms.forEach {
                                                Logger.instance.log { "filter: ClassRoom=$it" }
                                                if (it.id != classRoom.id) {
                                                    this.add(it)
                                                }
                                            }
                                        }
                                    currentScheduleFilter = currentScheduleFilter.copy(
                                        rooms = rooms,
                                    )
                                } else {
                                    // Example: with rooms [A] and a tap on B, the filter becomes
                                    // [A, B] and this event is sent; a second tap on B removes it
                                    // with no event.
                                    eventAnalytics.userTapped(UserAction.SCHEDULE_FILTER_CLASSROOM_TAPPED)
                                    currentScheduleFilter = currentScheduleFilter.copy(
                                        rooms = currentScheduleFilter.rooms.toMutableList()
                                            .apply {
                                                add(classRoom)
                                            },
                                    )
                                }
                                val components2 = buildComponents(
                                    currentScheduleFilter,
                                    scheduleFilterOptions,
                                    filterType
                                )
                                stateCallback.onUpdate(
                                    ScheduleFilterUpdate.ComponentsUpdated(
                                        components2
                                    )
                                )
                                return@onEach
                            }

                        // Same toggle again for class types, sending the class type event only on
                        // add.
                        scheduleFilterOptions.classTypes
                            .takeIf { filterType == ScheduleFilterGroup.CLASS_TYPE }
                            ?.find { it.id == selectedRowId }
                            ?.let { classType ->
                                Logger.instance.log { "find classTypes=$classType" }
                                if (currentScheduleFilter.classTypes.contains(classType)) {
                                    val classTypes =
                                        mutableListOf<ClassType>().apply {
                                            currentScheduleFilter.classTypes.forEach {
                                                Logger.instance.log { "filter: ClassType=$it" }
                                                if (it.id != classType.id) {
                                                    this.add(it)
                                                }
                                            }
                                        }
                                    currentScheduleFilter = currentScheduleFilter.copy(
                                        classTypes = classTypes,
                                    )
                                } else {
                                    eventAnalytics.userTapped(UserAction.SCHEDULE_FILTER_CLASS_TYPE_TAPPED)
                                    currentScheduleFilter = currentScheduleFilter.copy(
                                        classTypes = currentScheduleFilter.classTypes.toMutableList()
                                            .apply {
                                                add(classType)
                                            },
                                    )
                                }
                                val components2 = buildComponents(
                                    currentScheduleFilter,
                                    scheduleFilterOptions,
                                    filterType
                                )
                                stateCallback.onUpdate(
                                    ScheduleFilterUpdate.ComponentsUpdated(
                                        components2
                                    )
                                )
                                return@onEach
                            }
                    }.launchIn(coroutineScope)
            }
            FilterOptionsAction.CloseOptions -> {
                Logger.instance.log { "FilterOptionsAction.CloseOptions - navigator.navigateBack" }
                // Only finishAll is called; the edited filter is neither posted nor cleared here.
                navigator.finishAll()
            }
            // Clears the selections of the shown group only, keeps the other two groups'
            // selections, stores that as the current filter and posts rebuilt rows, which are then
            // all unchecked. Example: showing rooms with rooms [A] and instructors [X] leaves
            // rooms [] and instructors [X].
            FilterOptionsAction.Dismiss -> {
                Logger.instance.log { "FilterOptionsAction.ResetOptions" }
                // Each snapshotScheduleFilter call copies the same current filter, so the lists
                // taken from the later calls match those in snapshot.
                val snapshot = snapshotScheduleFilter()
                val instructors =
                    if (filterType == ScheduleFilterGroup.INSTRUCTOR) {
                        listOf()
                    } else {
                        snapshotScheduleFilter().instructors
                    }
                val rooms =
                    if (filterType == ScheduleFilterGroup.ROOM) {
                        listOf()
                    } else {
                        snapshotScheduleFilter().rooms
                    }
                val classTypes =
                    if (filterType == ScheduleFilterGroup.CLASS_TYPE) {
                        listOf()
                    } else {
                        snapshotScheduleFilter().classTypes
                    }

                // The arguments are positional, so they fill the first three parameters of copy in
                // declared order; this relies on that order being instructors, classTypes, rooms.
                val tempFilter = snapshot.copy(
                    instructors,
                    classTypes,
                    rooms,
                )
                currentScheduleFilter = tempFilter
                val components = buildComponents(
                    currentScheduleFilter,
                    scheduleFilterOptions,
                    filterType
                )
                stateCallback.onUpdate(ScheduleFilterUpdate.ComponentsUpdated(components))
            }
        }
    }
}
