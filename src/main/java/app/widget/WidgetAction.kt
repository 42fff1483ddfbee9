/*
 * Defines a sealed set of singleton widget actions. Each one carries the view id it binds clicks
 * to, a request code and an action string. Every object uses R.id.layout_widget, and each has a
 * distinct request code from 90 to 96, so PendingIntents made by different actions stay separate.
 * LogInClickAction broadcasts back to TodayClassWidget, whose handler matches the action string.
 * The two shared bind methods instead open activities on a back stack rooted at HomeActivity.
 */
package app.widget

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.core.app.TaskStackBuilder
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.widgets.TodayClassWidget
import com.caldano.homelifestyleclub.R

/**
 * The properties are open so the objects can expose them, and the IdRes annotation goes on the
 * getter because layoutId must be a view id inside the RemoteViews layout.
 */
sealed class WidgetAction(
    @get:IdRes open val layoutId: Int,
    open val actionCode: Int,
    open val action: String
) {
    /**
     * Runs once for each object, on that object's first access, before the object's own init
     * block.
     */
    init {
        Logger.logInit()
    }

    object MoreClassTodayAction : WidgetAction(R.id.layout_widget, 90, "action.gritty.widget.more_class_today_click") {
        init {
            Logger.logInit()
        }
    }

    object LogInClickAction : WidgetAction(R.id.layout_widget, 91, "action.gritty.widget.log_in_click") {
        init {
            Logger.logInit()
        }

        /**
         * Binds the whole widget layout to an explicit broadcast to TodayClassWidget. The intent
         * carries this object's action string, which WidgetIntentHandler.handleIntent matches to
         * start LaunchActivity.
         */
        fun bindClick(context : Context, remoteViews: RemoteViews) {
            Logger.logInfo { "widget login" }
            val actionBroadCast = Intent(context, TodayClassWidget::class.java)
                    .setAction(action)
                    .putExtra("WidgetOrigin", true)
            // The request code tells PendingIntents with the same target apart.
            // FLAG_UPDATE_CURRENT replaces the extras of a matching one, and FLAG_IMMUTABLE gives
            // the mutability flag that newer Android targets require.
            val pendingIntent = PendingIntent.getBroadcast(context, actionCode, actionBroadCast, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
            remoteViews.setOnClickPendingIntent(layoutId, pendingIntent)
        }
    }

    object CheckInNowAction : WidgetAction(R.id.layout_widget, 92, "action.gritty.widget.check_in_now") {
        init {
            Logger.logInit()
        }
    }


    object ClassInSessionAction : WidgetAction(R.id.layout_widget, 93, "action.gritty.widget.class_in_session") {
        init {
            Logger.logInit()
        }
    }

    object ReserveSpotAction : WidgetAction(R.id.layout_widget, 94, "action.gritty.widget.reserve_spot_click") {
        init {
            Logger.logInit()
        }
    }
    object NoMoreClassTodayAction : WidgetAction(R.id.layout_widget, 95, "action.gritty.widget.no_more_class_today") {
        init {
            Logger.logInit()
        }
    }
    object UserCheckedInAction : WidgetAction(R.id.layout_widget, 96, "action.gritty.widget.user_checked_in") {
        init {
            Logger.logInit()
        }
    }

    /**
     * Uses the layoutId and actionCode of whichever object it is called on, so the calling action
     * decides which PendingIntent slot gets filled. The reservation id is stored under
     * ReservationDetailsActivity's simple class name.
     */
    fun bindReservationClick(context : Context, remoteViews: RemoteViews, reservationId : String) {
        Logger.logInfo { "widget reservation details, reservationId=$reservationId" }
        Logger.logTrace{"widget WidgetActionableView.MoreClassTodayView.action or WidgetActionableView.CheckInWindowAvailable.action " +
                "or WidgetActionableView.UserCheckedIn.action or WidgetActionableView.ClassInSessionView.action"}

        val intentToShow = Intent(context, HomeActivity::class.java)

        val notificationIntent = Intent(context, ReservationDetailsActivity::class.java)
                .putExtra(ReservationDetailsActivity::class.java.simpleName, reservationId)
                .putExtra("WidgetOrigin", true)


        // HomeActivity goes in with its declared parent chain and the details screen goes on top,
        // so Back from the details returns to HomeActivity instead of closing the task.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intentToShow)
        stackBuilder.addNextIntent(notificationIntent)

        // The request code does not depend on the reservation. If the same object binds
        // reservation "12" and then "15", FLAG_UPDATE_CURRENT leaves the one PendingIntent
        // carrying "15".
        val pendingIntent = stackBuilder.getPendingIntent(actionCode, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
        remoteViews.setOnClickPendingIntent(layoutId, pendingIntent)
    }

    /**
     * Opens ScheduleActivity above HomeActivity, with no reservation extra, for whichever action
     * object calls it.
     */
    fun bindScheduleClick(context: Context, remoteViews: RemoteViews) {
        Logger.logInfo { "startActivity ScheduleActivity" }
        Logger.logTrace{"widget WidgetActionableView.NoMoreClassToday.action or WidgetActionableView.ReserveSpotView.action"}
        val intentToShow = Intent(context, ScheduleActivity::class.java).putExtra("WidgetOrigin", true)

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(Intent(context, HomeActivity::class.java))
        stackBuilder.addNextIntent(intentToShow)

        val pendingIntent = stackBuilder.getPendingIntent(actionCode, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)
        remoteViews.setOnClickPendingIntent(layoutId, pendingIntent)
    }

    companion object
}
