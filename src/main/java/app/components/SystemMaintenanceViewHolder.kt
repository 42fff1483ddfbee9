/*
 * Shows a maintenance banner. Bind formats the maintenance window's start and end as month-day and
 * time-of-day strings, fills them into the description text, tints the icon with the warning
 * colour and wires the close icon. Closing sends a HideSystemMaintenanceBanner message carrying
 * the component's time frame to the message sink. The holder changes no view itself when closing,
 * so hiding depends on whatever receives that message. All three views are looked up lazily on
 * first use and then reused.
 */
package app.components

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.core.formatMonthAndDay
import app.core.formatTimeOfDay
import app.tracing.Logger
import app.ui.HideSystemMaintenanceBanner
import app.ui.MessageSink
import app.ui.NamedBase
import com.google.android.material.textview.MaterialTextView
import com.caldano.homelifestyleclub.R
import app.adapter.ComponentViewHolder

class SystemMaintenanceViewHolder(
    view: View,
    private val activityEventSender: MessageSink<NamedBase>
) : ComponentViewHolder<SystemMaintenanceComponent>(view) {

    init {
        Logger.instance.logInit()
    }

    private val iconSystemMaintenance by lazy { view.findViewById<AppCompatImageView>(R.id.icon_system_maintenance) }
    private val descriptionSystemMaintenance by lazy { view.findViewById<MaterialTextView>(R.id.system_maintenance_description) }
    private val closeSystemMaintenance by lazy { view.findViewById<AppCompatImageView>(R.id.icon_system_maintenance_close) }

    override fun bind(previousComponent: SystemMaintenanceComponent?, current: SystemMaintenanceComponent) {
        Logger.instance.logEnter()

        //  Format start and end of the maintenance window as date and time strings
        val formattedWindowStartDate = current.maintenanceWindowStartDateTime.formatMonthAndDay()
        val formattedWindowStartTime = current.maintenanceWindowStartDateTime.formatTimeOfDay()
        val formattedWindowEndDate = current.maintenanceWindowEndDateTime.formatMonthAndDay()
        val formattedWindowEndTime = current.maintenanceWindowEndDateTime.formatTimeOfDay()

        // The four values are passed as start date, start time, end date, end time, and must stay
        // in the order the string resource's placeholders expect. The text is resolved with the
        // component's resources.
        descriptionSystemMaintenance.text = current.resources.getString(
            R.string.system_maintenance_description_text,
            formattedWindowStartDate,
            formattedWindowStartTime,
            formattedWindowEndDate,
            formattedWindowEndTime
        )

        // Tints the icon with the warning colour, as the account screen's maintenance banner does.
        iconSystemMaintenance.setColorFilter(ContextCompat.getColor(iconSystemMaintenance.context, R.color.warning_dark))

        // The listener captures the component from this bind, so the time frame sent is the one
        // currently shown.
        closeSystemMaintenance.setOnClickListener {
            onCloseClicked(current, it)
        }
    }

    private fun onCloseClicked(component: SystemMaintenanceComponent, view: View) {
        Logger.instance.logDetail { "CLICK: closeSystemMaintenance" }
        // Only the component's time frame goes into the message, which lets a receiver tell which
        // maintenance window was dismissed.
        activityEventSender.send(HideSystemMaintenanceBanner(component.timeFrame))
    }
}
