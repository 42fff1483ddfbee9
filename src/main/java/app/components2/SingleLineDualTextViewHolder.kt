/*
 * Binds a DualSingleLineTextComponent onto a row view: padding scaled by screen density, the
 * background, and the style, color and text of two labels, with an optional icon on the trailing
 * one. When the component is clickable, a tap sends a RowLabelSelected event carrying the
 * component id and then pushes a reservation details screen for that id through the navigator.
 * Otherwise the foreground is reset and any listener is cleared, so a recycled view keeps no click
 * handling from an earlier bind.
 */
package app.components2

import android.view.View
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import app.ui.DisplayHelper
import app.ui.MessageSender
import app.ui.applyBackgroundColor
import app.ui.applyTextColor
import app.ui.setCompoundIcon
import app.ui.setForegroundDrawableRes
import app.ui.setTextSizeCompat
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.homelifestyleclub.R

class SingleLineDualTextViewHolder(
    private val view: View,
    private val screenMetrics: DisplayHelper,
    private val rowLabelEventSender: MessageSender<RowLabelEventRelay.Companion.RowLabelSelected>,
    private val navigator: Navigator
) : ComponentViewHolder<DualSingleLineTextComponent>(view) {

    /**
     * Looked up on first use, then reused by every later bind of this holder.
     */
    private val leadingTextView: TextView by lazy {
        view.findViewById<TextView>(R.id.label_leading)
    }

    private val trailingTextView: TextView by lazy {
        view.findViewById<TextView>(R.id.label_trailing)
    }

    init {
        Logger.instance.logCreate()
    }

    override fun bind(previous: DualSingleLineTextComponent?, current: DualSingleLineTextComponent) {
        Logger.instance.logDebug()

        // The padding values are multiplied by density and truncated. For example, density 2.5 and
        // horizontalPadding 16 give 40 px, while 0 stays 0.
        val verticalPadding = (screenMetrics.density * current.verticalPadding).toInt()
        // set padding
        val horizontalPadding = (screenMetrics.density * current.horizontalPadding).toInt()
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // set background color
        view.applyBackgroundColor(current.backgroundColorId)


        // left aligned text
        // set left text style
        leadingTextView.setTextSizeCompat(current.leadingTextStyle)
        // set left text color
        leadingTextView.applyTextColor(current.leadingTextColorId)
        leadingTextView.text = current.leadingLabel


        // right aligned text
        // set right text color
        trailingTextView.applyTextColor(current.trailingTextColorId)
        // set right text style
        trailingTextView.setTextSizeCompat(current.trailingTextStyle)
        trailingTextView.setCompoundIcon(current.trailingIcon)
        trailingTextView.text = current.trailingLabel


        // Bind click event listener if row is clickable
        if (current.isClickable) {
            // For CD we want to announce both the leading title and the trailing value
            view.contentDescription = "${current.leadingLabel} ${current.trailingLabel}"
            // The listener captures current, so each bind must replace it to keep the sent id in
            // step with the shown component.
            view.setOnClickListener {
                Logger.instance.logInfo {
                    "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${current.id})"
                }
                rowLabelEventSender.send(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
                // Runs after the event is sent, and the boolean passed here is always true.
                navigator.push(ReservationDetailsFragment.newInstance(current.id, true))
            }
        } else {
            // remove android:foreground from view and onClick listener
            view.setForegroundDrawableRes(android.R.color.transparent)
            view.setOnClickListener(null)
        }
    }
}
