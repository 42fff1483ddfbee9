/*
 * Marker component for the empty-reservations layout, using its class name as the default id.
 */
package app.components

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(layoutId = R.layout.compnent_empty_reservations)
data class EmptyReservationsComponent(
    override val id: String = EmptyReservationsComponent::class.java.name
) : Component {
    init {
        Logger.traceInit()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.traceCall()
        // Any other instance of this class counts as the same, whatever its id.
        return otherComponent is EmptyReservationsComponent
    }
}
