/*
 * Binds a location select component to a row showing its name and selection state, and posts a
 * location selected event to the supplied sink when the row is clicked.
 */
package app.components

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import app.adapter.ComponentViewHolder
import app.tracing.Logger
import app.ui.MessageSink
import com.caldano.homelifestyleclub.R
import ui.locationselect.LocationEvent

/**
 * ViewHolder for the Location View
 */
class LocationViewHolder(view: View,
                         private val eventSender: MessageSink<LocationEvent>) : ComponentViewHolder<LocationSelectComponent>(view) {

    /**
     * Each view is looked up on first access and then cached for the life of the holder.
     */
    val locationName: TextView by lazy { view.findViewById<TextView>(R.id.text_location) }
    val locationView: FrameLayout by lazy { view.findViewById<FrameLayout>(R.id.location_select_clickable) }
    val locationRadioButton: RadioButton by lazy { view.findViewById<RadioButton>(R.id.location_radio_button) }

    init {
        Logger.logCreate()
    }

    override fun bind(previous: LocationSelectComponent?, current: LocationSelectComponent) {
        Logger.logDebug()
        locationName.text = current.location.name
        locationRadioButton.isChecked = current.isSelected
        // The listener is replaced on every bind, so a recycled row sends the location of the
        // component it currently shows.
        locationView.setOnClickListener {
            Logger.logInfo { "CLICK: locationView - postEvent RegionDialogSelectionState.LocationSelected(${current.location})" }
            eventSender.send(LocationEvent.LocationSelected(current.location))
        }
    }
}
