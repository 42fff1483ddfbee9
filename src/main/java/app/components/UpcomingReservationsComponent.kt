/*
 * Carries the number of upcoming reservations for the upcoming reservations layout. Every instance
 * shares one id, and isSameComponent matches only when counts are equal.
 */
package app.components

import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_upcoming_reservations)
data class UpcomingReservationsComponent(
    val count: Int
) : Component2 {

    init {
        Logger.instance.logInit()
    }

    /**
     * The class name serves as the id, so counts 2 and 3 give the same id, but isSameComponent
     * returns false for them.
     */
    override val id: String = UpcomingReservationsComponent::class.java.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.instance.logEnter()
        return otherComponent is UpcomingReservationsComponent &&
                otherComponent.count == count
    }
}
