/*
 * Sizes a divider row from its Divider: the dp height and margins are multiplied by screen density
 * into pixels, then the colour is applied.
 */
package app.spacers

import android.view.View
import android.view.ViewGroup
import app.adapter.ComponentViewHolder
import app.ui.DisplayHelper
import app.ui.applyBackgroundColor

class DividerViewHolder(
    private val view: View,
    private val screenMetrics: DisplayHelper
) : ComponentViewHolder<Divider>(view) {

    override fun bind(previous: Divider?, current: Divider) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // toInt truncates, so a 1 dp line at density 2.75 becomes 2 px.
        params.height = (current.height * screenMetrics.density).toInt()
        params.marginStart = (current.startMargin * screenMetrics.density).toInt()
        params.marginEnd = (current.endMargin * screenMetrics.density).toInt()
        view.layoutParams = params
        view.applyBackgroundColor(current.backgroundColorId)
    }
}
