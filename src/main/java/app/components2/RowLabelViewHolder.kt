/*
 * Binds a RowLabelComponent to a single TextView, applying density-scaled padding, text style,
 * colours, an optional compound icon and text. Taps on the whole row are forwarded as
 * RowLabelSelected events.
 */
package app.components2

import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import app.ui.MessageSender
import app.ui.ScreenMetrics
import app.ui.applyBackgroundColor
import app.ui.applyTextColor
import app.ui.setCompoundIcon
import app.ui.setTextSizeCompat
import com.caldano.homelifestyleclub.R

class RowLabelViewHolder(
    private val view: View,
    private val screenMetrics: ScreenMetrics,
    private val rowLabelEventSender: MessageSender<RowLabelEventRelay.Companion.RowLabelSelected>
) : ComponentViewHolder<RowLabelComponent>(view) {

    init {
        Logger.logInfo()
    }

    private val rowLabel: TextView by lazy { view.findViewById<TextView>(R.id.component_row_label_text) }

    /**
     * Sends the id of the component that was captured when the listener was set during bind.
     */
    private fun onRowClick(current: RowLabelComponent, clickedView: View) {
        Logger.logEvent { "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${current.id})"}
        rowLabelEventSender.send(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
    }

    override fun bind(previous: RowLabelComponent?, current: RowLabelComponent) {
        Logger.logTrace()
        val verticalPadding = (current.verticalPadding * screenMetrics.density).toInt()
        val horizontalPadding = (current.horizontalPadding * screenMetrics.density).toInt()
        rowLabel.apply {
            // The same value is used on all four sides; for example, 16 at density 3.0 gives 48 px
            // on every side.
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            setTextSizeCompat(current.labelStyle)
            applyBackgroundColor(current.backgroundColorId)
            applyTextColor(current.labelColorId)
            setCompoundIcon(current.icon)
            text = current.label
            isClickable = current.isClickable
        }

        // The listener goes on the whole item view; when isClickable is false, bind sets no
        // listener.
        if (current.isClickable) {
            view.setOnClickListener { clickedView: View ->
                onRowClick(
                    current,
                    clickedView
                )
            }
        }
    }
}
