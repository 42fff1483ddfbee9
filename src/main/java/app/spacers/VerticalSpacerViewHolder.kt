package app.spacers

import android.view.View
import app.adapter.ComponentViewHolder
import app.ui.DisplayHelper

/**
 * Spacer standing upright between the rows of a horizontal list: it takes up the [Padding]'s size
 * as its width and keeps the layout's own background.
 */
class VerticalSpacerViewHolder(
    private val view: View,
    private val screenMetrics: DisplayHelper
) : ComponentViewHolder<Padding>(view) {

    override fun bind(previous: Padding?, current: Padding) {
        val params = view.layoutParams
        params.width = (current.height * screenMetrics.density).toInt()
        view.layoutParams = params
    }
}
