/*
 * Checkable location row for the place_check layout, whose id is the location id with "check"
 * appended.
 */
package app.components

import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.Location
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.place_check)
data class LocationCheckComponent(
    val location: Location,
    private val isSelected: Boolean
) : BaseComponent(location.id.plus("check"), location.name, isSelected) {

    init {
        Logger.logConstructor()
    }

    /**
     * Selection state drives both isActive and the identity check below.
     */
    override val isActive: Boolean get() = isSelected

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logMethod()
        return (otherComponent as? LocationCheckComponent)?.let {
            // Matches by location name, not id, so locations sharing a name and selection count as
            // the same.
            it.location.name == location.name && it.isActive == isActive

        } ?: false
    }

}
