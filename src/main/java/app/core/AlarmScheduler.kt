/*
 * Schedules a device-waking alarm at a wall-clock time, choosing exact or inexact delivery from
 * the Android version and the exact-alarm permission. schedule is the entry point, and the two
 * private helpers wrap the AlarmManager calls that still fire while the device is idle.
 */
package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication

object AlarmScheduler {

    private fun scheduleInexact(
        alarmManager: AlarmManager,
        triggerAtMillis: kotlin.Long,
        pendingIntent: PendingIntent
    ) {
        Logger.logEntry()
        // RTC_WAKEUP reads triggerAtMillis as epoch milliseconds and wakes the device when it
        // fires.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerAtMillis,
            pendingIntent
        )
    }

    private fun scheduleExact(
        alarmManager: AlarmManager,
        triggerAtMillis: kotlin.Long,
        pendingIntent: PendingIntent
    ) {
        Logger.logEntry()
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerAtMillis,
            pendingIntent
        )
    }

    fun schedule(triggerAtMillis: kotlin.Long, pendingIntent: PendingIntent) {
        Logger.logEntry()
        val alarmManager = AlarmManagers.get(GrittyApplication.getInstance())
        val buildVersion = Build.VERSION.SDK_INT
        when {
            // Above API 33 the alarm is always inexact, even where exact alarms are permitted.
            buildVersion > Build.VERSION_CODES.TIRAMISU -> {
                scheduleInexact(alarmManager, triggerAtMillis, pendingIntent)
            }

            // On API 31 to 33, exact alarms need the exact-alarm permission, so inexact delivery
            // is used without it.
            buildVersion >= Build.VERSION_CODES.S -> {
                if (alarmManager.canScheduleExactAlarms()) {
                    scheduleExact(alarmManager, triggerAtMillis, pendingIntent)
                } else {
                    scheduleInexact(alarmManager, triggerAtMillis, pendingIntent)
                }
            }

            else -> {
                // Before API 31 no permission check is made.
                scheduleExact(alarmManager, triggerAtMillis, pendingIntent)
            }
        }
    }
}
