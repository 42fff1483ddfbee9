/*
 * Caches one Locale taken from a Configuration: resolveLocale fills the cache on its first call,
 * and updateLocale overwrites it with the configuration's first locale.
 */
package app.ui

import android.content.res.Configuration
import app.tracing.Logger
import java.util.Locale

object LocaleHolder {
    init {
        Logger.DefaultLogger.logCreated()
    }

    lateinit var currentLocale: Locale

    fun resolveLocale(configuration: Configuration): Locale {
        Logger.DefaultLogger.logEntry()
        // Reading the lateinit property before any assignment would throw, so the first resolve
        // call fills it from the given configuration.
        if (!this::currentLocale.isInitialized) {
            updateLocale(configuration)
        }
        return currentLocale
    }

    fun updateLocale(configuration: Configuration) {
        Logger.DefaultLogger.logEntry()
        currentLocale = configuration.locales.get(0)
    }
}
