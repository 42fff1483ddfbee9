/*
 * Carries the maintenance window's text, start and end times, the theme store and Resources for
 * the system_maintenance_component layout.
 */
package app.components

import android.content.res.Resources
import app.tabs.ThemeStore
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import app.adapter.Component2
import app.adapter.ComponentLayout
import org.joda.time.DateTime

@ComponentLayout(layoutId = R.layout.system_maintenance_component)
data class SystemMaintenanceComponent ( val timeFrame: String, val themePersistence: ThemeStore,
                                        val maintenanceWindowStartDateTime: DateTime, val maintenanceWindowEndDateTime: DateTime,
                                        val resources: Resources) : Component2 {

    /**
     * Using the class name as the id means every instance reports the same id, whatever its
     * window.
     */
    private val className: String = this.javaClass.name

    init {
        Logger.logCreate()
    }

    override val id: String
        get() = className

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logProvide()
        val compareToModel = otherComponent as? SystemMaintenanceComponent
        // Only timeFrame is compared, so a change to the window times alone still counts as the
        // same component.
        return compareToModel?.timeFrame == timeFrame
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
