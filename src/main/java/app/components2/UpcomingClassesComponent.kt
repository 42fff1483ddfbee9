/*
 * Carries the instructor for an upcoming-classes row. Sameness is data-class equality over id and
 * instructor, with the instructor compared by its own equals.
 */
package app.components2

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.Instructor
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.component_upcoming_classes)
data class UpcomingClassesComponent(override val id: String,
                                    val instructor: Instructor) : Component {

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logMethod()
        return otherComponent as? UpcomingClassesComponent == this
    }
}
