/*
 * Renders the home-screen widget in one of three states: no further class today, user checked in,
 * or not logged in. Each state method downloads the theme image on the IO dispatcher, applies
 * texts, visibilities and click bindings to the caller's RemoteViews, and then pushes them with
 * AppWidgetManager.updateAppWidget. The class keeps no state of its own. The methods suspend, so
 * they must be called from a coroutine.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import app.core.localizedShortTime
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class WidgetManager {

    private suspend fun CoroutineScope.updateViewNoMoreClassToday(
        views: RemoteViews,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Because await follows async at once, the download runs in sequence with the rest of the
        // method. The CoroutineScope receiver exists only to make async reachable. A failed
        // connection or read throws out of await, and a stream BitmapFactory cannot decode yields
        // null.
        val imageBitmap = async {
            withContext(Dispatchers.IO) {
                BitmapFactory.decodeStream(URL(themePersistence.imageUrl()).openConnection().getInputStream())
            }
        }.await()

        // Visibility
        views.setImageViewBitmap(R.id.image_widget_icon, imageBitmap)
        // INVISIBLE hides these views but keeps their layout space, unlike GONE.
        views.setViewVisibility(R.id.text_time_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.text_location_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.text_class_name_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.INVISIBLE)
        views.setTextViewText(R.id.text_classes_widget, context.resources.getString(R.string.widget_no_classes))
        views.setViewVisibility(R.id.text_classes_widget, View.VISIBLE)
        views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)

        // Click Logic
        WidgetAction.NoMoreClassTodayAction.bindScheduleClick(context, views)

        // Update the widget
        Logger.logVerbose { "update widget display, no more class today" }
        // Nothing set above reaches the widget until this call pushes the RemoteViews for this id,
        // so it must stay last.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private suspend fun CoroutineScope.updateViewUserCheckedIn(
        views: RemoteViews,
        context: Context,
        reservationCode: String,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        cancellationTime: String,
        studio: String,
        className: String,
        actionButtonText: String
    ) {
        val imageBitmap = async {
            withContext(Dispatchers.IO) {
                BitmapFactory.decodeStream(URL(themePersistence.imageUrl()).openConnection().getInputStream())
            }
        }.await()

        // Set checked-in view
        views.setImageViewBitmap(R.id.image_widget_icon, imageBitmap)
        // The class details and action button take the place of the no-classes message used by the
        // other state.
        views.setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
        views.setTextViewText(R.id.text_time_widget, cancellationTime.localizedShortTime())
        views.setTextViewText(R.id.text_location_widget, studio)
        views.setTextViewText(R.id.text_class_name_widget, className)
        views.setTextViewText(R.id.button_action_widget, actionButtonText)
        // RemoteViews.setInt calls the view's setBackgroundResource method by name, which gives
        // the button layout the green outline drawable.
        views.setInt(R.id.button_layout_widget, "setBackgroundResource", R.drawable.button_widget_outline_green)
        views.setViewVisibility(R.id.text_time_widget, View.VISIBLE)
        views.setViewVisibility(R.id.text_location_widget, View.VISIBLE)
        views.setViewVisibility(R.id.text_class_name_widget, View.VISIBLE)
        views.setViewVisibility(R.id.button_action_widget, View.VISIBLE)
        views.setViewVisibility(R.id.ic_checkmark_widget, View.VISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.VISIBLE)
        views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)

        // Click Logic
        WidgetAction.UserCheckedInAction.bindReservationClick(context, views, reservationCode)

        // Update the widget
        Logger.logVerbose { "update widget display, user checked in" }
        // Called after the click binding, so that binding is included in the pushed views.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private suspend fun CoroutineScope.updateWidgetToIndicateNotLoggedIn(
        views: RemoteViews,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        Logger.logVerbose { "set widget to login" }
        val bitmap = async {
            withContext(Dispatchers.IO) {
                BitmapFactory.decodeStream(URL(themePersistence.imageUrl()).openConnection().getInputStream())
            }
        }.await()

        // Only the icon changes here; every other view keeps the visibility and text already set
        // on the passed views.
        views.setImageViewBitmap(R.id.image_widget_icon, bitmap)

        // Update the widget
        Logger.logVerbose { "update widget display, not logged in" }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Only writes the logout state to the verbose log and changes no widget views.
     */
    private fun logLogoutState() {
        Logger.logVerbose { "WidgetState.LOGOUT" }
    }
}
