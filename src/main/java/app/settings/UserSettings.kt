/*
 * Wraps the default SharedPreferences with typed reads and writes for per-user flags and ids. Most
 * values come as a read-only property plus a separate set function, and a few are var properties.
 * Each read falls back to the default given in its getter. Reading isYirPopupShown can write
 * first: it clears that flag once each calendar year.
 */
package app.settings

import app.core.AppPreferences
import app.core.KeyValueLog
import app.core.putValue
import app.tracing.Logger
import javax.inject.Inject
import java.util.Calendar

class UserSettings @Inject constructor(private val preferenceHelper: AppPreferences) {

    init {
        Logger.instance.logCreate()
    }

    /**
     * These strings are the keys under which values are stored. If one is changed, values already
     * saved under the old key can no longer be read.
     */
    companion object {
        private const val KEY_SELECTED_PROMPT_FREQUENCY = "SelectedPromptFrequency"
        private const val KEY_USER_SETTINGS_USER_ID = "UserSettingsUserIdKey"
        private const val KEY_USER_SETTINGS_FIRST_CLASS_TAKEN = "UserSettingsWasFirstClassTasken"
        private const val KEY_USER_SETTINGS_UUID = "UserSettingsUUID"
        private const val KEY_USER_SETTINGS_IS_MINOR = "UserSettingsIsMinor"
        private const val KEY_NEW_YEAR_POPUP = "YIRPopupShown"
        private const val KEY_NEW_YEAR_LAST_YEAR = "lastYear"
        private const val KEY_IS_WIDGET_NOTIFICATION_DIALOG_SHOWN = "WidgetNotificationDialog"
        private const val KEY_LOCATION_REQUESTED = "LocationRequested"
        private const val KEY_BIRTHDAY_POPUP_SHOWN = "BirthdayPopupShown"
        private const val KEY_IS_USER_HAS_UNSIGNED_WAIVERS = "isUserHasUnsignedWaivers"
        private const val KEY_IS_IN_APP_REVIEW_PROMPT_ENABLED = "IsInAppReviewPromptEnabled"
        private const val KEY_TRACKING_OPTED_IN = "TrackingOptedIn"
        private const val DEFAULT_SELECTED_PROMPT_FREQUENCY = "DEFAULT"
    }

    /**
     * Returns DEFAULT_SELECTED_PROMPT_FREQUENCY until some value has been stored.
     */
    val selectedPromptFrequency: String?
        get() = preferenceHelper.getDefaultPreferences()
            .getString(KEY_SELECTED_PROMPT_FREQUENCY, DEFAULT_SELECTED_PROMPT_FREQUENCY)

    fun setSelectedPromptFrequency(value: String?) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_SELECTED_PROMPT_FREQUENCY,
        value
    )

    val isLocationRequested: Boolean
        get() = preferenceHelper.getDefaultPreferences()
            .getBoolean(KEY_LOCATION_REQUESTED, false)

    fun setLocationRequested(value: Boolean) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_LOCATION_REQUESTED,
        value
    )


    /**
     * Returns "0" when no id was stored, and logs the value it read.
     */
    val userSettingsUserId: String?
        get() {
            val string = preferenceHelper.getDefaultPreferences()
                .getString(KEY_USER_SETTINGS_USER_ID, "0")
            Logger.instance.logKeyValue(KeyValueLog(KEY_USER_SETTINGS_USER_ID, string))
            return string
        }

    fun setUserSettingsUserId(value: String?) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_USER_SETTINGS_USER_ID,
        value
    )

    /**
     * Returns "" both when the key is absent and when getString yields null.
     */
    val userSettingsUuid: String
        get() {
            val string = preferenceHelper.getDefaultPreferences()
                .getString(KEY_USER_SETTINGS_UUID, "")
            Logger.instance.logKeyValue(KeyValueLog(KEY_USER_SETTINGS_UUID, string))
            return string ?: ""
        }

    fun setUserSettingsUuid(value: String) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_USER_SETTINGS_UUID,
        value
    )

    val isFirstClassTasken: Boolean
        get() = preferenceHelper.getDefaultPreferences()
            .getBoolean(KEY_USER_SETTINGS_FIRST_CLASS_TAKEN, false)

    fun setFirstClassTasken(value: Boolean) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_USER_SETTINGS_FIRST_CLASS_TAKEN,
        value
    )

    /**
     * Accepts null, but userHasUnsignedWaivers reads the key with getBoolean, which never returns
     * null.
     */
    fun setUserHasUnsignedWaivers(waiversStatus: Boolean?) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_IS_USER_HAS_UNSIGNED_WAIVERS,
        waiversStatus
    )

    val isUserMinor: Boolean
        get() = preferenceHelper.getDefaultPreferences()
            .getBoolean(KEY_USER_SETTINGS_IS_MINOR, false)

    /**
     * Writes the minor flag that isUserMinor reads.
     */
    fun setUserMinor(waiversStatus: Boolean) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_USER_SETTINGS_IS_MINOR,
        waiversStatus
    )

    /**
     * Typed Boolean?, yet the value is always non-null and defaults to false.
     */
    val userHasUnsignedWaivers: Boolean?
        get() = preferenceHelper.getDefaultPreferences()
            .getBoolean(KEY_IS_USER_HAS_UNSIGNED_WAIVERS, false)

    val isWidgetNotificationDialogShown: Boolean
        get() = preferenceHelper.getDefaultPreferences()
            .getBoolean(KEY_IS_WIDGET_NOTIFICATION_DIALOG_SHOWN, false)

    fun setWidgetNotificationDialogShown(value: Boolean) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_IS_WIDGET_NOTIFICATION_DIALOG_SHOWN,
        value
    )

    /**
     * Reading this property can write: resetYirPopupIfNewYear runs first, so the first read in a
     * new calendar year returns false.
     */
    val isYirPopupShown: Boolean
        get() {
            resetYirPopupIfNewYear()
            return preferenceHelper.getDefaultPreferences()
                .getBoolean(KEY_NEW_YEAR_POPUP, false)
        }

    /**
     * Compares the stored year with the current one. On the first call the stored year is the
     * default -1. That never matches, so the popup flag is cleared and the current year is saved.
     * Later calls in the same year leave the flag alone.
     */
    private fun resetYirPopupIfNewYear() {
        Logger.instance.logKeyValue()
        val currentCal = Calendar.getInstance()
        val currentYear = currentCal.get(Calendar.YEAR)
        val prefs = preferenceHelper.getDefaultPreferences()
        val lastYear = prefs.getInt(KEY_NEW_YEAR_LAST_YEAR, -1)
        Logger.instance.logKeyValue(KeyValueLog(KEY_NEW_YEAR_LAST_YEAR, lastYear))
        if (lastYear != currentYear) {
            val editor = preferenceHelper.getDefaultPreferences().edit()
            // The flag and the year are saved by two separate writes, so they are not stored
            // atomically together.
            editor.putBoolean(KEY_NEW_YEAR_POPUP, false).apply()
            preferenceHelper.getDefaultPreferences().putValue(
                KEY_NEW_YEAR_LAST_YEAR,
                currentYear
            )
        }
    }

    fun setYirPopupShown(value: Boolean) {
        preferenceHelper.getDefaultPreferences().putValue(KEY_NEW_YEAR_POPUP, value)
    }

    fun setInAppReviewPromptEnabled(value: Boolean) = preferenceHelper.getDefaultPreferences().putValue(
        KEY_IS_IN_APP_REVIEW_PROMPT_ENABLED,
        value
    )

    /**
     * Defaults to true, unlike the other flags here, so the prompt stays enabled until something
     * turns it off.
     */
    fun isInAppReviewPromptEnabled(): Boolean = preferenceHelper.getDefaultPreferences()
        .getBoolean(KEY_IS_IN_APP_REVIEW_PROMPT_ENABLED, true)

    /**
     * Null means the key was never set. The getter returns whatever text the caller stored,
     * without parsing it.
     */
    var birthdayPopupShown: String?
        get() = preferenceHelper.getDefaultPreferences()
            .getString(KEY_BIRTHDAY_POPUP_SHOWN, null)
        set(value) = preferenceHelper.getDefaultPreferences().putValue(
            KEY_BIRTHDAY_POPUP_SHOWN,
            value
        )

    /**
     * Uses a different key from the analytics flag in TrackingSettings, and setting it does not
     * touch Firebase collection.
     */
    var trackingOptedIn: Boolean
        get() = preferenceHelper.getDefaultPreferences()
            .getBoolean(KEY_TRACKING_OPTED_IN, false)
        set(value) = preferenceHelper.getDefaultPreferences().putValue(
            KEY_TRACKING_OPTED_IN,
            value
        )
}
