package app.components2

import android.util.TypedValue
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
import com.caldano.homelifestyleclub.R

class DualTextViewHolder(
    private val view: View,
    private val screenMetrics: DisplayHelper,
    private val rowLabelEventSender: MessageSender<RowLabelEventRelay.Companion.RowLabelSelected>
) : ComponentViewHolder<DualTextComponent>(view) {

    /**
     * Resolved once per holder and reused on every bind to avoid repeating the theme lookup.
     */
    private val resolvedBackground = TypedValue()

    private val leadingTextView: TextView by lazy {
        view.findViewById<TextView>(R.id.label_leading)
    }

    private val trailingTextView: TextView by lazy {
        view.findViewById<TextView>(R.id.label_trailing)
    }

    init {
        Logger.instance.logCreate()
        // resolveRefs true makes resourceId a drawable resource that setForegroundDrawableRes can
        // use directly.
        view.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            resolvedBackground,
            true
        )
    }

    override fun bind(previous: DualTextComponent?, current: DualTextComponent) {
        Logger.instance.logDebug()
        // dp values are scaled by density, e.g. 0 stays 0 and 16 at density 3.0 becomes 48 px.
        val verticalPadding = (screenMetrics.density * current.verticalPadding).toInt()
        // set padding
        val horizontalPadding = (screenMetrics.density * current.horizontalPadding).toInt()
        // Applied on every bind since recycled views keep padding from the last row.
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
        // Called even with a null icon so a reused view loses the previous row's icon.
        trailingTextView.setCompoundIcon(current.trailingIcon)
        trailingTextView.text = current.trailingLabel


        // Bind click event listener if row is clickable
        if (current.isClickable) {
            // set android:foreground attr using value of selectableItemBackground
            view.setForegroundDrawableRes(resolvedBackground.resourceId)

            // For CD we want to announce both the leading title and the trailing value
            view.contentDescription = "${current.leadingLabel} ${current.trailingLabel}"

            // Only posts the selection event; unlike the single-line holder it does not navigate.
            view.setOnClickListener {
                Logger.instance.logInfo {
                    "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${current.id})"
                }
                rowLabelEventSender.send(RowLabelEventRelay.Companion.RowLabelSelected(current.id))
            }
        } else {
            // remove android:foreground from view and onClick listener
            view.setForegroundDrawableRes(android.R.color.transparent)
            // Removing the listener keeps a recycled, formerly clickable row from firing events;
            // contentDescription is left unchanged.
            view.setOnClickListener(null)
        }
    }
}
