/*
 * Routes each broadcast that reaches the widget, by its action string, to WidgetManager,
 * AutoUpdateScheduler or an activity launch. The `when` has no else branch, so any other action is
 * ignored. A class-start broadcast either refreshes the in-session view or resets the state and
 * restarts the periodic update job.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.launcher.LaunchActivity

object WidgetIntentHandler {
    fun handleIntent(context : Context, intent : Intent, widgetManager: WidgetManager) {
        Logger.logInfo()
        val action = intent.action
        when (action) {
            "com.caldano.gritty.ACTION_CLASS_CHECK_IN_STATE",
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // Both actions lead to the same refresh, and this branch only picks the trace
                // message. The refresh uses the application context, not the context passed in.
                if(intent.action == "com.caldano.gritty.ACTION_CLASS_CHECK_IN_STATE"){
                    Logger.logTrace{"widget ACTION_CLASS_CHECK_IN_STATE_UPDATE"}
                }
                else {
                    Logger.logTrace{"widget ACTION_APPWIDGET_UPDATE"}
                }
                //update widget when we are here
                widgetManager.setWidgetState(GrittyApplication.applicationContext(), WidgetUpdateMode.NORMAL)
            }
            "com.caldano.gritty.ACTION_CLASS_ONGOING_START" -> {
                Logger.logTrace{"widget ACTION_CLASS_ONGOING"}

                // Missing extras fall back to defaults. A missing end time becomes 0, which makes
                // the time check below fail and sends control to the reset branch.
                val reservationId = intent.getStringExtra("reservation_id") ?: "0"
                val startTime = intent.getStringExtra("start_time") ?: ""
                val endTimeMillis = intent.getLongExtra("alarm_end_time", 0)
                val location = intent.getStringExtra("location") ?: ""
                val className = intent.getStringExtra("class_name") ?: ""
                Logger.logTrace{"className=$className, location=$location, startTime=$startTime, reservationId=$reservationId" }
                // Both conditions must hold. With the job enqueued, an end time of 10:45 and a
                // current time of 10:30, the widget is updated. At 10:50 the else branch runs.
                // isWorkScheduled blocks this thread until WorkManager answers.
                if(AutoUpdateScheduler.isWorkScheduled() && System.currentTimeMillis() < endTimeMillis) {
                    Logger.logTrace{"work is scheduled for reservationId=$reservationId"}
                    widgetManager.checkReservationCancelAndUpdate(context, reservationId, startTime, endTimeMillis, location, className)
                }else{
                    Logger.logTrace{"work is not scheduled"}
                    widgetManager.clearClassInSession()
                    // Cancel runs at once, but the new enqueue happens later on another thread.
                    // CANCEL_AND_REENQUEUE would replace any remaining job anyway.
                    AutoUpdateScheduler.cancelWork()
                    //use work manager to start updating widget in the background.
                    AutoUpdateScheduler.scheduleInBackground()
                }
            }
            "com.caldano.gritty.ACTION_ANY_CLASS_BOOKED_TODAY" -> {
                Logger.logTrace{"widget ACTION_ANY_CLASS_BOOKED_TODAY"}
                widgetManager.resetAnyClassBooked()
            }
            WidgetAction.LogInClickAction.action -> {
                Logger.logTrace{"widget WidgetActionableView.LogInView.action"}
                Logger.logTrace{"startActivity LaunchActivity"}
                // The new intent shadows the method's intent parameter. FLAG_ACTIVITY_NEW_TASK is
                // required because this context is not an Activity.
                val intent = Intent(context, LaunchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
