package app.tabs

import app.settings.HomeLocationSettings
import app.settings.TrackingSettings
import app.settings.UserSettings
import app.tracing.Logger

/**
 * Groups the settings objects for an activity and logs its creation.
 */
class ActivityComponent(
        val locationSettings: HomeLocationSettings,
        val userSettings: UserSettings,
        val analyticsSettings: TrackingSettings
) {
    init {
        Logger.logCreate()
    }
}
