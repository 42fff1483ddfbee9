/*
 * Binds a TextComponent into a right-aligned TextView. It converts the padding values to pixels
 * with the screen density and applies text size, text colour, background and content on every
 * bind.
 */
package app.components2

import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import app.ui.ScreenMetrics
import app.ui.applyBackgroundColor
import app.ui.applyTextColor
import app.ui.setTextSizeCompat
import com.caldano.homelifestyleclub.R

class RightAlignedTextViewHolder(
    private val view: View,
    private val screenMetrics: ScreenMetrics
) : ComponentViewHolder<TextComponent>(view) {
    init {
        Logger.logInfo()
    }

    private val textView: TextView by lazy { view.findViewById<TextView>(R.id.text_view_right_aligned) }

    override fun bind(previous: TextComponent?, current: TextComponent) {
        Logger.logTrace { "current.content=$current.content}" }

        // A padding of -1 falls back to the opposite side's padding
        val topPadding = (current.verticalPadding * screenMetrics.density).toInt()
        // Example: density 2.0 with verticalPadding 8 and verticalPaddingBottom -1 gives 16 px for
        // both top and bottom; toInt truncates, so 7 at density 1.5 gives 10, not 11.
        val bottomPadding = if (current.verticalPaddingBottom != -1) {
            (current.verticalPaddingBottom * screenMetrics.density).toInt()
        } else {
            topPadding
        }

        // Horizontal padding follows the same rule: a horizontalPaddingEnd of 5 at density 2.0
        // gives 10 px on the right, whatever the left value is.
        val leftPadding = (current.horizontalPadding * screenMetrics.density).toInt()
        val rightPadding = if (current.horizontalPaddingEnd != -1) {
            (current.horizontalPaddingEnd * screenMetrics.density).toInt()
        } else {
            leftPadding
        }

        // previous is not consulted, so every property is reassigned on each bind.
        textView.apply {
            setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            setTextSizeCompat(current.textStyle)
            applyTextColor(current.textColorId)
            applyBackgroundColor(current.backgroundColorId)
            text = current.content
        }
    }
}
