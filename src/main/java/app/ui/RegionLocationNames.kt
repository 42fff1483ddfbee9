/*
 * Builds a label for a location selection, preferring the region's name.
 */
package app.ui

import app.tracing.Logger.logEntry
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import schedule.SelectedLocations

fun SelectedLocations.locationLabel(): String? {
    logEntry()
    this.region?.let { return it.name }
    // Without a region, one location gives its name, several give mult_loc, none gives null.
    return if (this.locations.isNotEmpty()) {
        if (this.locations.size == 1) this.locations.first().name
        else GrittyApplication.getInstance().resources.getString(R.string.mult_loc)
    } else null
}
