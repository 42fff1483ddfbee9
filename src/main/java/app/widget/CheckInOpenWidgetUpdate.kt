/*
 * Shows a reservation whose check-in is open. It uses the same image download and text filling as
 * the before-check-in state. It also shows the action button with the check-in-now label and a
 * yellow outline, and binds taps to the check-in action. As in that state, update must run inside
 * a coroutine scope, and every view change waits for the image.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.net.URL

class CheckInOpenWidgetUpdate(
    private val views: RemoteViews,
    private val context: Context,
    private val reservationId: String,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int,
    private val widgetManager : WidgetManager,
    private val time: String,
    private val location: String,
    private val className: String
) {
    suspend fun CoroutineScope.update(){
        val newBitmap = async {
            withContext(Dispatchers.IO) {
                BitmapFactory.decodeStream(URL(widgetManager.themePersistence.getDarkMark()).openConnection().getInputStream())
            }
        }
        // Nothing below runs until the awaited download completes; a failed download throws before
        // the widget is updated.
        views.setImageViewBitmap(R.id.image_widget_icon, newBitmap.await())
        views.setViewVisibility(R.id.ic_checkmark_widget, View.GONE)
        views.setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
        views.setTextViewText(R.id.text_time_widget, time.localizedShortTime())
        views.setTextViewText(R.id.text_location_widget, location)
        views.setTextViewText(R.id.text_class_name_widget, className)
        views.setTextViewText(R.id.button_action_widget, context.resources.getString(R.string.check_in_now))
        // RemoteViews cannot reach the view directly, so setInt calls the layout's
        // setBackgroundResource method by name to swap in the outline drawable.
        views.setInt(R.id.button_layout_widget, "setBackgroundResource", R.drawable.button_widget_outline_yellow)
        views.setViewVisibility(R.id.text_time_widget, View.VISIBLE)
        views.setViewVisibility(R.id.text_location_widget, View.VISIBLE)
        views.setViewVisibility(R.id.text_class_name_widget, View.VISIBLE)
        // Both the button and its layout are set visible here because the before-check-in state
        // sets both to INVISIBLE.
        views.setViewVisibility(R.id.button_action_widget, View.VISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.VISIBLE)
        views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)

        WidgetAction.CheckInNowAction.bindReservationClick(context, views, reservationId)

        Logger.instance.log(null, CheckInOpenDisplayMessage)
        // The widget changes only when updateAppWidget runs, so it follows all the view changes.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
