/*
 * Describes one selectable instructor row: the instructor, whether it is selected, a label style
 * and a background color, both with defaults.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.components2.BackgroundColorId
import com.caldano.gritty.repository.models.Instructor
import com.caldano.homelifestyleclub.R
import app.tracing.Logger

@ComponentLayout(R.layout.component_instructor_selection)
data class InstructorSelectionComponent(
    val instructor: Instructor,
    val isSelected: Boolean,
    val labelStyle: Int = R.style.Subtitle1,
    val backgroundColorId: BackgroundColorId = BackgroundColorId.ResourceColor(android.R.color.white)
) : Component2 {
    init {
        Logger.logCreated()
    }

    /**
     * Keyed by instructor id, so the same instructor keeps one identity across selected and
     * unselected states.
     */
    override val id: String = instructor.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logCalled()
        // Data-class equality compares all four properties, so a change in selection, style or
        // color marks the row as changed.
        return this == otherComponent
    }
}
