/*
 * Models a location choice as exactly one of three cases: everything, a single region, or a set of
 * locations. Creating any case logs the base init first and then the subclass init.
 */
package ui.locationselect

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import app.tracing.Logger

sealed class Selection {

  init {
    Logger.instance.logCreate()
  }

  object Global : Selection() {
    init {
      Logger.instance.logCreate()
    }
  }

  class RegionScope(val region: Region) : Selection() {
    init {
      Logger.instance.logCreate()
    }
  }

  class Locations(val locations: Set<Location>) : Selection() {
    init {
      Logger.instance.logCreate()
    }
  }
}
