/*
 * Presents one instructor as a list item using the instructor layout, keyed by the instructor's
 * id.
 */
package app.components

import com.caldano.gritty.repository.models.Instructor
import com.caldano.homelifestyleclub.R
import app.tracing.Logger.logCreate
import app.tracing.Logger.logPlain
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_instructor)
data class InstructorComponent(val instructor: Instructor) : Component2 {
    init {
        logCreate()
    }

    override val id: String = instructor.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        logPlain()
        val instructorComponent: InstructorComponent? = otherComponent as? InstructorComponent
        // Only name and thumbnail URL are compared. For an argument of another type the left side
        // is null, which matches only a null name and a null thumbnail URL.
        return instructorComponent?.instructor?.name == this.instructor.name
                && instructorComponent?.instructor?.thumbnailUrl == this.instructor.thumbnailUrl
    }
}
