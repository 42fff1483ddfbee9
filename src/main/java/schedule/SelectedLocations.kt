/*
 * Records the chosen locations together with a region and region id, either of which may be null.
 */
package schedule

import app.tracing.Logger.logConstructor
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region

data class SelectedLocations(
    val locations: Set<Location>,
    val region: Region?,
    val regionId: String?
) {
    init {
        logConstructor()
    }
}
