/*
 * Binds the performance-tracking header to its arrow, title and switch, and reports user actions
 * through two message sinks. Each bind copies the component's expanded and checked values into the
 * views and reattaches both listeners. After that, the holder keeps its own expanded flag, which
 * arrow clicks flip, so the arrow icon and the sent PanelState follow local taps until the next
 * bind resets them from the component.
 */
package app.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch
import com.caldano.homelifestyleclub.R

import analytics.AnalyticsTracker
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import app.ui.MessageSink

class PerformanceTrackingSettingsViewHolder constructor(
    val rootView: View,
    private val eventAnalytics: AnalyticsTracker,
    private val performanceTrackingEventSender: MessageSink<PerformanceTrackingToggleState>,
    private val performanceExpandedEventSender: MessageSink<PanelState>
) : ComponentViewHolder<PerformanceTrackingSettingsHeaderComponent>(rootView) {

    init {
        Logger.logInit()
    }

    /**
     * The view lookups are lazy, so each one runs once, on first use in bind, and is cached after
     * that.
     */
    private val arrowIcon: AppCompatImageView by lazy {
        rootView.findViewById<AppCompatImageView>(R.id.performance_tracking_arrow_icon)
    }

    private val title: TextView by lazy {
        rootView.findViewById<TextView>(R.id.performance_tracking_header)
    }

    private val state: MarianaSwitch by lazy {
        rootView.findViewById<MarianaSwitch>(R.id.performance_tracking_toggle)
    }

    /**
     * This flag is seeded from the component on every bind and then changed only by arrow clicks.
     */
    private var expanded: Boolean = false

    override fun bind(
        old: PerformanceTrackingSettingsHeaderComponent?,
        current: PerformanceTrackingSettingsHeaderComponent
    ) {
        Logger.logEntry()
        expanded = current.isIconExpanded
        updateArrow(arrowIcon, expanded)
        title.text = current.title
        state.isChecked = current.isChecked
        // The listener is set again on every bind and sends SELECTED or UNSELECTED each time the
        // switch state changes.
        state.setOnCheckedChangeListener { _, isChecked ->
            onToggleChanged(isChecked)
        }
        arrowIcon.setOnClickListener { onArrowClicked() }
    }

    private fun onToggleChanged(isChecked: Boolean) {
        Logger.logMessage { "CHECK: state - Performance Tracking Toggle - isChecked=$isChecked" }
        if (isChecked) {
            performanceTrackingEventSender.send(PerformanceTrackingToggleState.SELECTED)
        }
        else {
            performanceTrackingEventSender.send(PerformanceTrackingToggleState.UNSELECTED)
        }
    }

    private fun onArrowClicked() {
        Logger.logMessage { "CLICK: - Performance Tracking Icon" }
        // Example: when expanded is false, a click sets it to true, shows the up arrow and sends
        // EXPANDED; the next click sends COLLAPSED.
        expanded = !expanded
        updateArrow(arrowIcon, expanded)
        if (expanded) {
            performanceExpandedEventSender.send(PanelState.EXPANDED)
        } else {
            performanceExpandedEventSender.send(PanelState.COLLAPSED)
        }
    }

    private fun updateArrow(view: AppCompatImageView?, isExpanded: Boolean) {
        Logger.logEntry()
        // A null view is skipped without changing anything.
        if (view == null) return
        view.setImageResource(
            if (isExpanded) {
                R.drawable.ic_arrow_drop_up
            } else {
                R.drawable.ic_arrow_drop_down
            }
        )
        // Each call sets the scale type and a black tint along with the drawable.
        view.scaleType = ImageView.ScaleType.FIT_START
        view.setColorFilter(
            ContextCompat.getColor(
                view.context,
                android.R.color.black
            )
        )
    }
}
