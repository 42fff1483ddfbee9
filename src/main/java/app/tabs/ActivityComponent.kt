/*
 * Bundles the injected home-location, user and tracking settings into one object that exposes them
 * as public fields, and logs a creation entry when it is constructed.
 */
package app.tabs

import app.settings.HomeLocationSettings
import app.settings.TrackingSettings
import app.settings.UserSettings
import app.tracing.Logger
import javax.inject.Inject

class SettingsHolder @Inject constructor(
        val locationSettings: HomeLocationSettings,
        val userSettings: UserSettings,
        val analyticsSettings: TrackingSettings
) {
    init {
        Logger.logCreate()
    }
}
