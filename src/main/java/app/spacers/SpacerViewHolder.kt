/*
 * Sets a spacer row's pixel height to its Padding's dp height times screen density, then applies
 * the Padding's colour.
 */
package app.spacers

import android.view.View
import app.adapter.ComponentViewHolder
import app.ui.DisplayHelper
import app.ui.applyBackgroundColor

class SpacerViewHolder(
    private val view: View,
    private val screenMetrics: DisplayHelper
) : ComponentViewHolder<Padding>(view) {

    override fun bind(previous: Padding?, current: Padding) {
        val params = view.layoutParams
        params.height = (current.height * screenMetrics.density).toInt()
        // Reassigning the params makes the view lay itself out again.
        view.layoutParams = params
        view.applyBackgroundColor(current.backgroundColorId)
    }
}
