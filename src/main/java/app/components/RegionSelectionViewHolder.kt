/*
 * Renders one selectable place row with a label and a checkbox that mirrors current.isActive.
 * Tapping the frame sends the opposite of the state at bind time. An active item sends a deselect
 * event and an inactive one sends a select event. LocationCheckComponent events carry its location
 * and RegionCheckComponent events carry its region.
 */
package app.components

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import app.ui.MessageSink
import com.caldano.homelifestyleclub.R
import ui.locationselect.LocationEvent

class RegionSelectionViewHolder(
    view: View,
    private val eventSender: MessageSink<LocationEvent>,
) : ComponentViewHolder<BaseComponent>(view) {
    init {
        Logger.logCreate()
    }
    val placeName: TextView by lazy { view.findViewById(R.id.text_place_name) }
    val placeView: FrameLayout by lazy { view.findViewById(R.id.place_select_clickable) }
    val placeCheckBox: CheckBox by lazy { view.findViewById(R.id.place_check_box) }

    override fun bind(previous: BaseComponent?, current: BaseComponent) {
        Logger.logTrace()
        placeName.text = current.label
        // The tap does not change the checkbox here. It changes only when bind runs again with an
        // updated isActive.
        placeCheckBox.isChecked = current.isActive
        // The listener captures the current passed to this bind, so a second tap before a rebind
        // sends the same event again.
        placeView.setOnClickListener {
            Logger.logEvent { "CLICK: placeView" }
            // This when has no else, so any other BaseComponent subtype shows its label and
            // checkbox but sends nothing on tap.
            when(current) {
                is LocationCheckComponent -> {
                    if (current.isActive) {
                        Logger.logEvent { "postEvent RegionDialogSelectionState.LocationDeSelected(${current.location})" }
                        eventSender.send(LocationEvent.LocationDeSelected(current.location))
                    } else {
                        Logger.logEvent { "postEvent RegionDialogSelectionState.LocationSelected(${current.location})" }
                        eventSender.send(LocationEvent.LocationSelected(current.location))
                    }
                }
                is RegionCheckComponent -> {
                    if (current.isActive) {
                        Logger.logEvent { "postEvent RegionDialogSelectionState.RegionCheckDeSelected(${current.region})" }
                        eventSender.send(LocationEvent.RegionCheckDeSelected(current.region))
                    } else {
                        Logger.logEvent { "postEvent RegionDialogSelectionState.RegionCheckSelected(${current.region})" }
                        eventSender.send(LocationEvent.RegionCheckSelected(current.region))
                    }
                }
            }
        }
    }
}
