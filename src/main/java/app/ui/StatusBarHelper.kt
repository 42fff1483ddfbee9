package app.ui

import android.app.Activity
import button.ButtonStyle
import com.caldano.gritty.GrittyApplication

/**
 * Colours the status bar like the toolbar of the given style: the theme's primary or secondary
 * background colour.
 */
object StatusBarHelper {

    fun setStatusBarStyle(activity: Activity, style: ButtonStyle) {
        val themePersistence = (activity.application as GrittyApplication).themePersistence
        activity.window.statusBarColor = when (style) {
            ButtonStyle.PRIMARY -> themePersistence.primaryColor
            ButtonStyle.SECONDARY -> themePersistence.secondaryColor
        }
    }
}
