package app.ui

import android.content.Context
import app.tracing.Logger
import javax.inject.Inject

/**
 * [DisplayHelper] provides dimensional information about the current screen and density.
 */
class DisplayHelper @Inject constructor(val context: Context) {
    init {
        Logger.DefaultLogger.logCreated()
    }

    /**
     * Returns the height in pixels of the current display.
     */
    val height: Int
        get() {
            val displayMetrics = context.resources.displayMetrics
            Logger.DefaultLogger.logLazy { "deviceHeight=${displayMetrics.heightPixels}" }
            return displayMetrics.heightPixels
        }

    /**
     * Returns the width in pixels of the current display.
     */
    val width: Int
        get() {
            val displayMetrics = context.resources.displayMetrics
            Logger.DefaultLogger.logLazy { "deviceWidth=${displayMetrics.widthPixels}" }
            return displayMetrics.widthPixels
        }

    /**
     * Returns the density of the current display.
     */
    val density: Float
        get() {
            Logger.DefaultLogger.logLazy { "deviceDensity=${context.resources.displayMetrics.density}" }
            return context.resources.displayMetrics.density
        }
}

typealias ScreenMetrics = DisplayHelper
