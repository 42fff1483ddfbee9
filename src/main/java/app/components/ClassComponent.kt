/*
 * Holds a scheduled class plus optional reservation details for the class layout, with an id built
 * from the class and reservation ids and sameness decided by full data equality.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_class)
data class ClassComponent(
        val scheduledClass: ScheduledClass,
        val showSpots: Boolean = false,
        val showDate: Boolean = false,
        val reservationId: String? = null,
        val spotName: String? = null,
        val reservationStatus: String? = null,
        val reservationType: String? = null,
        val isMyConfirmedReservation: Boolean? = null,
        val isUpcomingReservation: Boolean = false
) : Component2 {

    init {
        Logger.logCreate()
    }

    /**
     * A null reservation id is interpolated as the text null, so all reservation-free rows of one
     * class share an id.
     */
    override val id: String = "Class Id: ${scheduledClass.classEntity.id} Reservation Id: $reservationId"

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logDebug()
        return otherComponent as? ClassComponent == this
    }
}
