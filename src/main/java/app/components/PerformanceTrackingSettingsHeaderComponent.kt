/*
 * The model for the collapsible performance-tracking header, which holds the arrow state, the
 * title and the switch state. Unlike the other components, its identity rests on the
 * caller-supplied id.
 */
package app.components

import app.adapter.Component2
import app.adapter.ComponentLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

@ComponentLayout(R.layout.component_performance_settings_header)
data class PerformanceTrackingSettingsHeaderComponent constructor(
    override val id: String,
    val isIconExpanded: Boolean,
    val title: String,
    val isChecked: Boolean
) : Component2 {

    init {
        Logger.logInit()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        // Only the ids are compared, so a header whose title or checked flag changed still counts
        // as the same component.
        return this.id == (otherComponent as Component2).id
    }

}
