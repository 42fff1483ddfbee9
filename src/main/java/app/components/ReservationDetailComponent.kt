/*
 * Holds a reservation, its add-on count and two flags for the reservation detail layout, keyed by
 * the reservation id.
 */
package app.components

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.Reservation
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.component_reservation_detail)
data class ReservationDetailComponent(
    val reservation: Reservation,
    val addOnsCount: Int,
    val isHistory: Boolean,
    val isUserReservationCheckedIn: Boolean,
) : Component {
    init {
        Logger.traceInit()
    }

    override val id: String = reservation.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.traceCall()
        // True only for an equal instance, so a change in any constructor value makes it a
        // different component.
        return (otherComponent as? ReservationDetailComponent) == this
    }
}
