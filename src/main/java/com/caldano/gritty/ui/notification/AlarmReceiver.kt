/*
 * Builds and posts a high-priority class check-in notification when an alarm broadcast arrives.
 * The "task_info" extra supplies the class details. Its reservation id is both the notification id
 * and the pending intent request code. Tapping the notification opens LaunchActivity with the
 * reservation id and location as string extras. If the intent or extra is missing, a notification
 * is built from defaults but never posted.
 */
package com.caldano.gritty.ui.notification

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.valbenia.ClassNotificationInfo
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.homelifestyleclub.R
import app.tracing.Logger

class AlarmReceiver : BroadcastReceiver() {
    private var notificationManager: NotificationManagerCompat? = null

    init {
        Logger.logConstructor()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.logDebug()

        // API 33 added the typed getSerializableExtra, and older versions use the deprecated
        // untyped call with a cast. Either yields null when the extra is absent.
        val classNotificationInfo: ClassNotificationInfo? = intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra("task_info", ClassNotificationInfo::class.java)
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                getSerializableExtra("task_info") as ClassNotificationInfo?
            }
        }

        // Missing info falls back to "0" and the the_studio string. For example, reservationId 42
        // becomes "42".
        val reservationId = classNotificationInfo?.reservationId?.toString() ?: "0"
        var reservationLocation = GrittyApplication.getInstance().resources.getString(R.string.the_studio)
        classNotificationInfo?.location?.let { reservationLocation = it }

        val activityIntent = Intent(context, LaunchActivity::class.java).also {
            // SINGLE_TOP hands the intent to onNewIntent of a LaunchActivity already on top,
            // instead of stacking another.
            it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            it.putExtra("NOTIFICATION", "onPress")
            it.putExtra("RESERVATION_ID", reservationId)
            it.putExtra("RESERVATION_LOCATION", reservationLocation)
        }

        // The request code is the reservation id, so FLAG_UPDATE_CURRENT only refreshes the
        // extras of the pending intent for the same reservation. FLAG_IMMUTABLE is required from API
        // 31.
        val pendingIntent = PendingIntent.getActivity(
            context,
            classNotificationInfo?.reservationId ?: 0,
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A "standby" category gets the front-desk check-in title. Any other value, including null
        // info, gets the regular check-in title.
        val ct = if (classNotificationInfo?.category == "standby") {
            context?.resources?.getString(R.string.checkin_front_desk)
        } else {
            context?.resources?.getString(R.string.check_in_now)
        }

        val notification = context?.let {
            // The description fills both the collapsed text and the expanded big-text view. On API
            // 26 and later, the "class_list" channel must already exist for the notification to
            // appear.
            NotificationCompat.Builder(it, "class_list").setContentTitle(ct)
                .setContentText(classNotificationInfo?.description).setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(classNotificationInfo?.description)
                ).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true)
                .setNumber(1).setContentIntent(pendingIntent).build()
        }
        notificationManager = context?.let { NotificationManagerCompat.from(it) }

        if (notification != null) {
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

            if (classNotificationInfo != null) {
                // From API 33, posting needs the runtime POST_NOTIFICATIONS grant, and without it
                // the notification is dropped after logging. The context is non-null here, because
                // notification is only built from a non-null context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Logger.logError { "NOTIFICATION PERMISSION NOT GRANTED!!" }
                    return
                }
                // Using the reservation id as the notification id replaces an earlier notification
                // for the same reservation rather than adding a second one.
                notificationManager?.notify(classNotificationInfo.reservationId, notification)
            }
        }
    }
}
