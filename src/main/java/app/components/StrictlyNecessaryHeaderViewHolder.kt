/*
 * Binds the strictly necessary tracking settings header: title text, state text, and an arrow
 * whose direction follows a local expanded flag. Each bind seeds the flag from the component and
 * installs a click listener on the arrow. A tap flips the flag, redraws the arrow, and sends
 * EXPANDED or COLLAPSED through the message sink, so the flag must be set before the listener
 * runs.
 */
package app.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsTracker
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logPlain
import app.ui.MessageSink
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

class StrictlyNecessaryHeaderViewHolder(
    val view: View,
    private val eventAnalytics: AnalyticsTracker,
    private val strictlyNecessaryExpandedEventSender: MessageSink<SectionExpandState>
) : ComponentViewHolder<StrictlyNecessarySettingsHeaderComponent>(view) {

    /**
     * Holds the state the arrow currently shows; the click listener reads and flips it.
     */
    private var iconExpanded = false
    /**
     * These views are looked up on first use, which happens during bind.
     */
    private val arrowIcon: AppCompatImageView by lazy {
        view.findViewById(R.id.strictly_necessary_arrow_icon)
    }
    private val title: TextView by lazy { view.findViewById(R.id.strictly_necessary_header) }
    private val state: TextView by lazy { view.findViewById(R.id.strictly_necessary_active) }

    init {
        logCreate()
    }

    private fun updateArrow(view: AppCompatImageView?, expanded: Boolean) {
        logPlain()
        if (view == null) {
            return
        }
        // Uses the up arrow when expanded and the down arrow when collapsed. The image is pinned
        // to the start and tinted black on every call.
        @DrawableRes val imageResource =
            if (expanded) R.drawable.ic_arrow_drop_up else R.drawable.ic_arrow_drop_down
        view.setImageResource(imageResource)
        view.scaleType = ImageView.ScaleType.FIT_START
        view.setColorFilter(
            ContextCompat.getColor(view.context, android.R.color.black)
        )
    }

    override fun bind(
        previous: StrictlyNecessarySettingsHeaderComponent?,
        current: StrictlyNecessarySettingsHeaderComponent
    ) {
        logPlain()
        // Taken from current so that a rebind discards any toggle made by earlier taps.
        iconExpanded = current.isIconExpanded
        updateArrow(arrowIcon, iconExpanded)
        title.text = current.title
        state.text = current.state
        // Toggles the section and reports the new expand state
        arrowIcon.setOnClickListener {
            logDebug { "CLICK: Strictly Necessary Icon" }
            // Flipping the field, rather than rereading current, lets repeated taps alternate
            // between the two states.
            iconExpanded = !iconExpanded
            updateArrow(arrowIcon, iconExpanded)
            if (iconExpanded) {
                strictlyNecessaryExpandedEventSender.send(SectionExpandState.EXPANDED)
            } else {
                strictlyNecessaryExpandedEventSender.send(SectionExpandState.COLLAPSED)
            }
        }
    }

}
