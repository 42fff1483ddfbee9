/*
 * A closed set of location-screen events: select or deselect a location, check or uncheck a
 * region, select a region, or Empty, which carries nothing.
 */
package ui.locationselect

import app.tracing.Logger.logCreate
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region

sealed class LocationEvent {
	/**
	 * Runs for every subclass before its own init, so each event logs its creation twice.
	 */
	init {
		logCreate()
	}

	data class LocationDeSelected(val location: Location) : LocationEvent() {
		init {
			logCreate()
		}
	}

	data class LocationSelected(val location: Location) : LocationEvent() {
		init {
			logCreate()
		}
	}

	data class RegionCheckDeSelected(val region: Region) : LocationEvent() {
		init {
			logCreate()
		}
	}

	data class RegionCheckSelected(val region: Region) : LocationEvent() {
		init {
			logCreate()
		}
	}

	data class RegionSelected(val region: Region) : LocationEvent() {
		init {
			logCreate()
		}
	}

	object Empty : LocationEvent() {
		init {
			logCreate()
		}
	}
}
