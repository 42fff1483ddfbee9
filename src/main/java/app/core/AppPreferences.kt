/*
 * Opens SharedPreferences through an injected Context, either a private file by name or the
 * default preferences.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.tracing.Logger
import javax.inject.Inject

class AppPreferences @Inject constructor(private val context: Context) {

    /**
     * Names meant for openPreferences; this class never opens them itself.
     */
    val featurePrefsName = "featurePrefs"
    val configPrefsName = "configPrefs"

    init {
        Logger.logInit()
    }

    fun openPreferences(name: String): SharedPreferences {
        Logger.logEntry()
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getDefaultPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }
}
