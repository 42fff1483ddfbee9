package app.settings

import app.tracing.Logger
import com.caldano.gritty.repository.models.Location

/**
 * Represents User's Home pre set [Location]
 */
data class HomeLocation(val location: Location?){
    /**
     * A null location means no home location is set.
     */
    init {
        Logger.instance.logCreate()
    }
}
