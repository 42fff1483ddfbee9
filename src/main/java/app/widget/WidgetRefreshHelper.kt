/*
 * Refreshes all of the current user's widgets unless the class_in_session default preference is
 * true. A missing preference reads as false, so the widgets are refreshed.
 */
package app.widget

import app.core.AppPreferences
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication

object WidgetRefreshHelper {
    fun refreshWidgetsIfNotInSession(widgetManager: WidgetManager, preferenceHelper: AppPreferences) {
        Logger.logDebug()
        val isInSession: Boolean =  preferenceHelper.getDefaultPreferences().getBoolean("class_in_session",false)
        if (!isInSession) {
            Logger.logVerbose { NotInSessionLogMessage.instance() }
            widgetManager.updateWidgetsForCurrentUser(GrittyApplication.getInstance())
        }
    }
}
