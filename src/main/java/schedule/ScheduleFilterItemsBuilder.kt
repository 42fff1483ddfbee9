/*
 * Builds the filter row list in three fixed sections, instructors, class types and rooms, in that
 * order, each opened by a FilterSubHeaderComponent. A section shows at most its first three
 * options as selectable rows, each followed by a divider. Its header reports how many items the
 * filter has selected and whether options were cut off. A section with no options gets a padded
 * none-available row instead. Strings are read from the application instance's resources, so that
 * instance must exist before building.
 */
package schedule

import app.components.FilterSubHeaderComponent
import app.components.InstructorSelectionComponent
import app.components2.InstructorItem
import app.components2.RowCheckboxComponent
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.homelifestyleclub.R
import app.adapter.Component
import app.spacers.Divider
import app.spacers.Padding
import javax.inject.Inject

class ScheduleFilterItemsBuilder @Inject constructor() {
  init {
    Logger.traceInit()
  }
  
  fun buildFilterItems(
    scheduleFilter: ScheduleFilter,
    scheduleFilterOptions: ScheduleFilterOptions
  ): List<Component> {
    Logger.traceCall()
    val components = mutableListOf<Component>()
    
    // Add instructor items
    val instructors = mutableListOf<Component>()
    // Selection is found with contains, so it depends on the options' equality; with 5 instructors
    // the loop adds 3 rows and 3 dividers, one of them after the last row.
    scheduleFilterOptions.instructors.take(3).forEachIndexed { index, instructor ->
      val isSelected = scheduleFilter.instructors.contains(instructor)
      instructors.add(
        InstructorSelectionComponent(
          instructor = instructor,
          isSelected = isSelected,
          labelStyle = R.style.Body2
        )
      )
      // The index keeps divider ids distinct within the section, from "Instructor Divider: 0" to
      // "Instructor Divider: 2".
      instructors.add(Divider("Instructor Divider: $index", startMargin = 16, endMargin = 16))
    }
    // The header goes in before the rows. Its count is the filter's full selection size, not
    // limited to the three rows shown, and hasMoreOptions is true only above three options: 4
    // gives true, 3 gives false.
    components.add(
      FilterSubHeaderComponent(
        filterType = ScheduleFilterGroup.INSTRUCTOR,
        count = scheduleFilter.instructors.size,
        hasMoreOptions = scheduleFilterOptions.instructors.size > 3
      )
    )
    if (instructors.isNotEmpty()) {
      components.addAll(instructors)
    } else {
      // With no options, the section gets a spacer, the none-available text row and a second
      // spacer, still below the header.
      components.add(Padding("Instructor Options Top Spacer", 8))
      components.add(
        InstructorItem(
          "Empty Instructor Options",
          GrittyApplication.getInstance().resources.getString(R.string.none_available)
        )
      )
      components.add(Padding("Empty Instructor Options Top Spacer", 8))
    }
    
    // Add class type items
    val classTypes = mutableListOf<Component>()
    scheduleFilterOptions.classTypes.take(3).forEachIndexed { index, type ->
      val classTypeLabel = GrittyApplication.getInstance().resources.getString(R.string.class_type)
      classTypes.add(
        RowCheckboxComponent(
          id = type.id,
          label = type.name ?: "$classTypeLabel: ${type.id}",
          isSelected = scheduleFilter.classTypes.contains(type),
          labelStyle = R.style.Body2
        )
      )
      classTypes.add(Divider("ClassType Divider: $index", startMargin = 16, endMargin = 16))
    }
    components.add(
      FilterSubHeaderComponent(
        filterType = ScheduleFilterGroup.CLASS_TYPE,
        count = scheduleFilter.classTypes.size,
        hasMoreOptions = scheduleFilterOptions.classTypes.size > 3
      )
    )
    if (classTypes.isNotEmpty()) {
      components.addAll(classTypes)
    } else {
      components.add(Padding("ClassType Options Top Spacer", 8))
      components.add(
        InstructorItem(
          "Empty ClassType Options",
          GrittyApplication.getInstance().resources.getString(R.string.none_available)
        )
      )
      components.add(Padding("Empty ClassType Options Top Spacer", 8))
    }
    
    // Add room items
    val rooms = mutableListOf<Component>()
    scheduleFilterOptions.classRooms.take(3).forEachIndexed { index, room ->
      rooms.add(
        RowCheckboxComponent(
          id = room.id,
          label = room.name,
          isSelected = scheduleFilter.rooms.contains(room),
          labelStyle = R.style.Body2
        )
      )
      rooms.add(Divider("Room Divider: $index", startMargin = 16, endMargin = 16))
    }
    components.add(
      FilterSubHeaderComponent(
        filterType = ScheduleFilterGroup.ROOM,
        count = scheduleFilter.rooms.size,
        hasMoreOptions = scheduleFilterOptions.classRooms.size > 3
      )
    )
    if (rooms.isNotEmpty()) {
      components.addAll(rooms)
    } else {
      components.add(Padding("Room Options Top Spacer", 8))
      components.add(
        InstructorItem(
          "Empty Room Options",
          GrittyApplication.getInstance().resources.getString(R.string.none_available)
        )
      )
      components.add(Padding("Empty Room Options Top Spacer", 8))
    }
    Logger.traceMessage { "components=${components}" }
    return components
  }
}
