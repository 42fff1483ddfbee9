/*
 * Binds a filter sub-header: it builds a localized group name from the filter type, adds the count
 * in parentheses when the count is positive, and shows a View All button only when more options
 * exist. Pressing the button sends the component's filter type to the message sink. Because
 * holders are reused, both branches reset the button's listener and visibility, so a header
 * without more options never keeps an earlier handler.
 */
package app.components

import android.view.View
import android.widget.TextView

import app.adapter.ComponentViewHolder
import app.tracing.Logger
import app.ui.MessageSink
import com.caldano.homelifestyleclub.R
import schedule.ScheduleFilterGroup

class ViewAllFilterViewHolder constructor(
    private val view: View,
    private val viewMoreEventSender: MessageSink<ScheduleFilterGroup>

) : ComponentViewHolder<FilterSubHeaderComponent>(view) {
    init {
        Logger.logInit()
    }

    private val viewAllButton: TextView by lazy {
        view.findViewById<TextView>(R.id.label_view_all)
    }

    private val filterTypeLabel: TextView by lazy {
        view.findViewById<TextView>(R.id.label_filter_type)
    }

    override fun bind(
        old: FilterSubHeaderComponent?,
        current: FilterSubHeaderComponent
    ) {
        Logger.logEntry()
        // Exhaustive over ScheduleFilterGroup, so a new filter type will not compile until a label is added
        // here.
        val label = when (current.filterType) {
            ScheduleFilterGroup.INSTRUCTOR -> view.context.getString(R.string.instructors)
            ScheduleFilterGroup.CLASS_TYPE -> view.context.getString(R.string.class_types)
            ScheduleFilterGroup.ROOM -> view.context.getString(R.string.classrooms)
        }

        // Example: a count of 4 gives "label (4)", while a count of 0 or less shows the label
        // alone.
        if (current.count > 0) {
            filterTypeLabel.text = "$label (${current.count})"
        } else {
            filterTypeLabel.text = label
        }

        if (current.hasMoreOptions) {
            // The listener captures this bind's component, so a click reports the filter type that
            // was bound last.
            viewAllButton.setOnClickListener { onViewAllClicked(current) }
            viewAllButton.visibility = View.VISIBLE
        } else {
            // If there are no more items then disable click and hide button
            viewAllButton.setOnClickListener(null)
            viewAllButton.visibility = View.GONE
        }
    }

    /**
     * This forwards only the filter group, not the count or options, to whoever handles the
     * message sink.
     */
    private fun onViewAllClicked(current: FilterSubHeaderComponent) {
        Logger.logMessage{"CLICK: viewAllButton - postEvent ${current.filterType}"}
        viewMoreEventSender.send(current.filterType)
    }
}
