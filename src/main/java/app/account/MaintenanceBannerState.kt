/*
 * Describes whether a maintenance banner is hidden or shown together with its maintenance window's
 * start and end times, logging each created instance.
 */
package app.account

import app.tracing.Logger.logInit
import org.joda.time.DateTime

sealed class MaintenanceBannerState {
    init {
        logInit()
    }

    data class ShowMaintenanceBanner(
        val maintenanceWindowStartDateTime: DateTime,
        val maintenanceWindowEndDateTime: DateTime
    ) : MaintenanceBannerState() {
        init {
            logInit()
        }
    }

    object Hidden : MaintenanceBannerState() {
        init {
            logInit()
        }
    }
}
