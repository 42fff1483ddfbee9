/*
 * Binds a RowCheckboxComponent to a label, a checkbox and a clickable area, and reports taps
 * through a MessageSender. Each bind rewrites the label, checked state, style, colours and
 * padding, then replaces the click listener so that it captures the newly bound component. A tap
 * sends RowLabelSelected with that component's id; the checkbox state itself is not changed here.
 */
package app.components2

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.components2.RowLabelEventRelay.Companion.RowLabelSelected
import app.tracing.Logger
import app.ui.MessageSender
import app.ui.ScreenMetrics
import app.ui.applyBackgroundColor
import app.ui.applyTextColor
import app.ui.setTextSizeCompat
import com.caldano.homelifestyleclub.R

class RowCheckboxViewHolder(
    private val view: View,
    private val screenMetrics: ScreenMetrics,
    private val eventSender: MessageSender<RowLabelSelected>
) : ComponentViewHolder<RowCheckboxComponent>(view) {

    init {
        Logger.logInfo()
    }

    private val rowLabel: TextView by lazy { view.findViewById<TextView>(R.id.checkbox_label_name) }
    private val checkbox by lazy { view.findViewById<CheckBox>(R.id.label_check_box) }
    private val clickableArea by lazy { view.findViewById<FrameLayout>(R.id.label_clickable_area) }

    private fun onRowClick(current: RowCheckboxComponent, clickedView: View) {
        Logger.logEvent { "CLICK: clickableArea - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${current.id})" }
        eventSender.send(RowLabelSelected(current.id))
    }

    override fun bind(previous: RowCheckboxComponent?, current: RowCheckboxComponent) {
        Logger.logTrace()
        rowLabel.text = current.label
        checkbox.isChecked = current.isSelected
        val verticalPadding = (current.verticalPadding * screenMetrics.density).toInt()
        val horizontalPadding = (current.horizontalPadding * screenMetrics.density).toInt()
        rowLabel.apply {
            setTextSizeCompat(current.labelStyle)
            applyBackgroundColor(current.backgroundColorId)
            // Only top and bottom padding are replaced; start and end keep the label's current
            // values.
            setPaddingRelative(paddingStart, verticalPadding, paddingEnd, verticalPadding)
            applyTextColor(current.labelColorId)
        }
        clickableArea.contentDescription = current.label
        // Horizontal padding goes on the whole row view rather than the label, and the row keeps
        // its existing top and bottom padding.
        view.setPaddingRelative(horizontalPadding,
            view.paddingTop,
            horizontalPadding,
            view.paddingBottom)

        // Setting a new listener on each bind replaces the previous one, so a recycled holder
        // reports the id of the row it currently shows.
        clickableArea.setOnClickListener { clickedView: View ->
            onRowClick(
                current,
                clickedView
            )
        }
    }
}
