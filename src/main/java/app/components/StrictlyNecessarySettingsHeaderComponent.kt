/*
 * Holds the strictly necessary header row's id, expanded flag, title and state text, bound with
 * the tracking settings header layout.
 */
package app.components

import com.caldano.homelifestyleclub.R
import app.tracing.Logger.logCreate
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_tracking_settings_header)
data class StrictlyNecessarySettingsHeaderComponent(
    override val id: String,
    val isIconExpanded: Boolean,
    val title: String,
    val state: String
) : Component2 {
    init {
        logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        // Matches by id alone. The unchecked cast throws ClassCastException if the argument is not
        // a Component2.
        return id == (otherComponent as Component2).id
    }
}
