/*
 * Models a selection as either a set of Location values or a single Region; the sealed base makes
 * a when over both cases exhaustive, and each instance logs when created.
 */
package ui.locationselect

import app.tracing.Logger.logInit
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region

sealed class SelectionState {
    init {
        logInit()
    }

    data class Locations(val locations: Set<Location>) : SelectionState() {
        init {
            logInit()
        }
    }

    data class Regions(val region: Region) : SelectionState() {
        init {
            logInit()
        }
    }
}
