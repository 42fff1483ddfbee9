/*
 * Reads and writes three tracking-consent values in the default preferences through putValue. When
 * a value was never stored, the reads return false, 0 and "". Setting isAnalyticsEnabled does two
 * things: it saves the flag and it turns Firebase collection on or off in the application.
 */
package app.settings

import app.core.AppPreferences
import app.core.putValue
import app.tracing.Logger
import javax.inject.Inject
import com.caldano.gritty.GrittyApplication

class TrackingSettings @Inject constructor(private val preferenceHelper: AppPreferences) {

    init {
        Logger.instance.logCreate()
    }

    companion object {
        private const val KEY_IS_ANALYTICS_ENABLED = "IsAnalyticsEnabled"
        private const val KEY_LAST_TRACKING_DIALOG_SHOWN_DATE = "LastTrackingDialogShownDate"
        private const val KEY_TRACKING_COPY_VERSION = "TrackingCopyVersion"
    }

    /**
     * The getter reports only the saved flag and never asks Firebase. The setter saves the value
     * first and then switches Firebase collection to match it.
     */
    var isAnalyticsEnabled: Boolean
        get() = preferenceHelper.getDefaultPreferences()
            .getBoolean(KEY_IS_ANALYTICS_ENABLED, false)
        set(value) {
            preferenceHelper.getDefaultPreferences().putValue(
                KEY_IS_ANALYTICS_ENABLED,
                value
            )
            if (value) GrittyApplication.enableFirebaseCollection()
            else GrittyApplication.disableFirebaseCollection()
        }

    /**
     * A result of 0 means no value has been stored yet.
     */
    var lastTrackingDialogShownDate: Long
        get() = preferenceHelper.getDefaultPreferences()
            .getLong(KEY_LAST_TRACKING_DIALOG_SHOWN_DATE, 0)
        set(value) = preferenceHelper.getDefaultPreferences().putValue(
            KEY_LAST_TRACKING_DIALOG_SHOWN_DATE,
            value
        )

    /**
     * getString is declared nullable, so the getter falls back to "" when the value is absent or
     * null.
     */
    var trackingCopyVersion: String
        get() = preferenceHelper.getDefaultPreferences()
            .getString(KEY_TRACKING_COPY_VERSION, "")
            ?: ""
        set(value) = preferenceHelper.getDefaultPreferences().putValue(
            KEY_TRACKING_COPY_VERSION,
            value
        )

}
