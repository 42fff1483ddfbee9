/*
 * Binds a button row component to its view. It shows the component's label. A tap sends a
 * RowLabelSelected message with the component's id through the injected sender. The end padding
 * comes from the component's density-independent value. The tone chooses between a filled and an
 * outlined style.
 */
package app.components

import android.view.View
import app.adapter.ComponentViewHolder
import app.components2.RowLabelEventRelay
import button.ButtonColor
import app.tracing.Logger
import app.ui.MessageSender
import app.ui.ScreenMetrics
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.homelifestyleclub.R

internal class ButtonViewHolder(
    private val view: View,
    private val screenMetrics: ScreenMetrics,
    private val rowLabelEventSender: MessageSender<RowLabelEventRelay.Companion.RowLabelSelected>
) : ComponentViewHolder<ButtonComponent>(view) {

    /**
     * The button is looked up when first used and then reused each time this holder is bound
     * again.
     */
    private val marianaButton by lazy { view.findViewById<MarianaButton>(R.id.mariana_button) }

    init {
        Logger.logCreate()
    }

    override fun bind(previousData: ButtonComponent?, currentData: ButtonComponent) {
        Logger.logPlain()
        marianaButton.text = currentData.label
        // Each bind replaces the previous listener, so a tap sends the id of the data bound most
        // recently.
        marianaButton.setOnClickListener {
            Logger.logDebug { "postEvent RowLabelEventRelay.Companion.RowLabelSelected(${currentData.id}))" }
            rowLabelEventSender.send(
                RowLabelEventRelay.Companion.RowLabelSelected(
                    currentData.id
                )
            )
        }
        // The value is scaled by density, so 16 at density 2.0 gives 32 px of end padding. When
        // the value is null, padding is reset to zero so a recycled view does not keep a previous
        // row's padding.
        currentData.rightPadding?.let {
            view.setPaddingRelative(
                0,
                0,
                (screenMetrics.density * it).toInt(),
                0
            )
        } ?: run {
            view.setPaddingRelative(
                0,
                0,
                0,
                0
            )
        }
        // Both tones set a style explicitly, so a style from an earlier bind does not carry over.
        when (currentData.buttonStyle) {
            Tone.ACCENT -> {
                marianaButton.setButtonStyleFilled(ButtonColor.ACCENT)
            }
            Tone.GRAY -> {
                marianaButton.setButtonStyleOutlined(ButtonColor.THIN_GRAY)
            }
        }
    }
}
