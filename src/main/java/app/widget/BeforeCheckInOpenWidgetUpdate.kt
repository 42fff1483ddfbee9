/*
 * Shows a reservation in the widget before check-in opens. It downloads the theme image off the
 * main thread, fills in the time, location and class name, and hides the action button, its layout
 * and the checkmark. It then binds taps to the reservation and pushes the views to the widget.
 * update is an extension on CoroutineScope, so it can only be called inside a coroutine scope.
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

class BeforeCheckInOpenWidgetUpdate(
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
        // await suspends until the download finishes, so none of the changes below happen until
        // the image has arrived; a failed download throws here.
        views.setImageViewBitmap(R.id.image_widget_icon, newBitmap.await())
        // INVISIBLE keeps the button's space in the layout so the text rows don't move, while the
        // checkmark uses GONE and gives up its space.
        views.setViewVisibility(R.id.button_layout_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.ic_checkmark_widget, View.GONE)
        views.setViewVisibility(R.id.button_action_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
        // The raw time string is shown only after localizedShortTime formats it.
        views.setTextViewText(R.id.text_time_widget, time.localizedShortTime())
        views.setTextViewText(R.id.text_location_widget, location)
        views.setTextViewText(R.id.text_class_name_widget, className)
        views.setViewVisibility(R.id.text_time_widget, View.VISIBLE)
        views.setViewVisibility(R.id.text_location_widget, View.VISIBLE)
        views.setViewVisibility(R.id.text_class_name_widget, View.VISIBLE)
        views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)

        WidgetAction.UserCheckedInAction.bindReservationClick(context, views, reservationId)

        Logger.instance.log {"update widget display, before check in open"}

        // Changes to RemoteViews reach the home screen only through updateAppWidget, so this call
        // has to stay last.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
