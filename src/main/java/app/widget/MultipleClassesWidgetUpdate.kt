/*
 * Fills the widget's RemoteViews for one reservation and pushes them to the AppWidgetManager. The
 * icon bitmap is loaded first through MultipleClassesBitmapLoader. Then the time, location and
 * class name texts are set. The state string picks one of three layouts: done, ready for check-in,
 * or a count of further classes. The click binding and the final updateAppWidget call come last,
 * so all view changes go out in one update for appWidgetId.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.core.localizedShortTime
import app.tracing.Logger
import com.caldano.gritty.repository.models.Reservation
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.MultipleClassesWidgetUpdate(views: RemoteViews,
                                        context: Context,
                                        reservationId: String,
                                        appWidgetManager: AppWidgetManager,
                                        appWidgetId: Int,
                                        widgetManager: WidgetManager,
                                        timeString: String,
                                        classLocationDescription: String,
                                        classNameDescription: String,
                                        state: String,
                                        statusString: String,
                                        reservations: List<Reservation>
)
{
    // Calling async and then await at once suspends until the load finishes, so the bitmap is set
    // before any text.
    val bitmap = async { MultipleClassesBitmapLoader(widgetManager).load() }.await()
    views.setImageViewBitmap(R.id.image_widget_icon, bitmap)
    // Hide the action views by default
    views.setViewVisibility(R.id.button_layout_widget, View.INVISIBLE)
    // GONE drops the checkmark from the layout, while INVISIBLE keeps the button views' space so
    // the rows do not shift.
    views.setViewVisibility(R.id.ic_checkmark_widget, View.GONE)
    views.setViewVisibility(R.id.button_action_widget, View.INVISIBLE)

    views.setTextViewText(R.id.text_time_widget, timeString.localizedShortTime())
    views.setTextViewText(R.id.text_location_widget, classLocationDescription)
    views.setTextViewText(R.id.text_class_name_widget, classNameDescription)

    // Matching is exact and case-sensitive; any other state falls through to the count of further
    // classes.
    if (state == "Done") {
        views.setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.VISIBLE)
        views.setViewVisibility(R.id.ic_checkmark_widget, View.VISIBLE)
        views.setViewVisibility(R.id.button_action_widget, View.VISIBLE)
        views.setTextViewText(R.id.button_action_widget, statusString)
        views.setInt(R.id.button_layout_widget, "setBackgroundResource", R.drawable.button_widget_outline_green)
    } else if (state == "Enabled") {
        views.setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.VISIBLE)
        views.setViewVisibility(R.id.button_action_widget, View.VISIBLE)
        views.setTextViewText(R.id.button_action_widget, context.resources.getString(R.string.check_in_now))
        views.setInt(R.id.button_layout_widget, "setBackgroundResource", R.drawable.button_widget_outline_yellow)
    } else {
        // The shown reservation is left out of the count: with 3 reservations moreClass is 2, and
        // that number both picks the plural form and fills its placeholder. An empty list would
        // give -1.
        val moreClass = reservations.size - 1
        views.setTextViewText(R.id.text_classes_widget, context.resources.getQuantityString(R.plurals.widget_more_classes_today,
            moreClass, moreClass
        ))
        views.setViewVisibility(R.id.text_classes_widget, View.VISIBLE)

    }
    // These rows are shown in every branch, which undoes the hiding the no-class update applies to
    // the same view ids.
    views.setViewVisibility(R.id.text_time_widget, View.VISIBLE)
    views.setViewVisibility(R.id.text_location_widget, View.VISIBLE)
    views.setViewVisibility(R.id.text_class_name_widget, View.VISIBLE)
    views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)
    val widgetAction =  WidgetAction.MoreClassTodayAction
    widgetAction.bindReservationClick(context,views, reservationId)
    Logger.logVerbose { MultipleClassesLogMessage() }
    appWidgetManager.updateAppWidget(appWidgetId, views)

}
