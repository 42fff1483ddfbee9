/*
 * Binds a RegionSelectComponent to a region row: it shows the region name, rotates the arrow to
 * match the selection and sends a LocationEvent to eventSender when the row is tapped.
 */
package app.components

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import app.ui.MessageSink
import com.caldano.homelifestyleclub.R
import ui.locationselect.LocationEvent

class RegionViewHolder(
    view: View,
    private val eventSender: MessageSink<LocationEvent>
) : ComponentViewHolder<RegionSelectComponent>(view) {
    init {
        Logger.traceInit()
    }

    val regionName by lazy { view.findViewById<TextView>(R.id.text_region) }
    val regionView by lazy { view.findViewById<ConstraintLayout>(R.id.region_layout) }
    private val regionIcon by lazy { view.findViewById<ImageView>(R.id.arrow_icon) }

    override fun bind(previous: RegionSelectComponent?, current: RegionSelectComponent) {
        Logger.traceCall()
        regionName.text = current.region.name
        // Selected rows turn the arrow from 0 to 180 degrees, unselected ones from 180 back to 0.
        val (fromState, endState) = if (current.isSelected){
            Pair(0f, 180f)
        } else {
            Pair(180f, 0f)
        }
        // Runs on every bind, so rebinding an unchanged row replays the 300 ms turn.
        ObjectAnimator.ofFloat(regionIcon, View.ROTATION, fromState, endState)
            .setDuration(300).start()

        regionView.setOnClickListener {
            Logger.traceMessage { "CLICK: regionView" }

            // The listener keeps the component bound at this time: tapping a selected region sends
            // Empty, tapping an unselected one sends RegionSelected.
            if (!current.isSelected) {
                Logger.traceMessage { "postEvent RegionDialogSelectionState.RegionSelected(${current.region})" }
                eventSender.send(LocationEvent.RegionSelected(current.region))
            } else {
                Logger.traceMessage { "postEvent RegionDialogSelectionState.RegionDeSelected" }
                eventSender.send(LocationEvent.Empty)
            }
        }
    }
}
