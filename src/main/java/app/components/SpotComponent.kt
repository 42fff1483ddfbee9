/*
 * Describes a spot row for the component_spot layout: its owner, optional reservation details and
 * display flags.
 */
package app.components

import app.adapter.Component
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.gritty.repository.models.Spot
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.component_spot)
data class SpotComponent(
    override val id: String,
    val spotName: String,
    val spotDescription: String,
    val spotLabel: String,
    val spotType: SpotComponent.SpotComponentParts.SpotOwner,
    val reservationStatus: String? = null,
    val reservationId: String? = null,
    val isChangeSpotsEnabled: Boolean = false,
    val horizontalPadding: Int = 0,
    val enableViewMap: Boolean = false,
    val classId: String? = null,
    val spot: Spot? = null,
    val isUpcoming: Boolean = true
) : Component {

    init {
        Logger.logConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logMethod()
        // Reservation status and id, change-spot flag, class id, spot and isUpcoming are ignored;
        // only name, description, label, owner, padding and map flag decide sameness.
        return (otherComponent as? SpotComponent)?.let {
            it.spotName == spotName && it.spotDescription == spotDescription && it.spotLabel == spotLabel &&
                    it.spotType == spotType && it.horizontalPadding == horizontalPadding && it.enableViewMap == enableViewMap
        } ?: false
    }

    /**
     * SpotOwner is nested in this named companion and is referenced by that name.
     */
    companion object SpotComponentParts {
        enum class SpotOwner {
            USER,
            GUEST
        }
    }
}
