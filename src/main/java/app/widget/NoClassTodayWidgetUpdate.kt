/*
 * Switches the widget to its no-class layout and pushes it. The dark mark bitmap is loaded off the
 * main thread. The time, name, checkmark and count views are hidden. A no-classes message and a
 * purple reserve-a-spot button are shown. The schedule click is bound before the single
 * updateAppWidget call.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.tracing.Logger
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.NoClassTodayWidgetUpdate(views: RemoteViews,
                                     context: Context,
                                     appWidgetManager: AppWidgetManager,
                                     appWidgetId: Int,
                                     widgetManager: WidgetManager)
{
    // Calling async and then await at once suspends until the download ends, and a null result
    // from a failed decode is still passed on.
    val bitmap = async { NoClassTodayBitmapLoader(widgetManager) }.await()
    views.setImageViewBitmap(R.id.image_widget_icon, bitmap)
// Hide the class details
    views.setViewVisibility(R.id.text_time_widget, View.INVISIBLE)
    views.setViewVisibility(R.id.text_class_name_widget, View.INVISIBLE)
    views.setViewVisibility(R.id.ic_checkmark_widget, View.GONE)
    views.setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
    // The location view is reused for the no-classes message, which is why it is the only detail
    // row left visible.
    views.setTextViewText(R.id.text_location_widget, context.resources.getString(R.string.widget_no_classes))
    views.setTextViewText(R.id.button_action_widget, context.resources.getString(R.string.widget_reserve_a_spot))
    views.setInt(R.id.button_layout_widget, "setBackgroundResource", R.drawable.button_widget_outline_purple)
    views.setViewVisibility(R.id.text_location_widget, View.VISIBLE)
    views.setViewVisibility(R.id.button_action_widget, View.VISIBLE)
    views.setViewVisibility(R.id.button_layout_widget, View.VISIBLE)
    views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)
    val widgetAction =  WidgetAction.ReserveSpotAction
    widgetAction.bindScheduleClick(context,views)
    Logger.logVerbose { NoClassTodayLogMessage.instance() }
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
