/*
 * Schedules and cancels per-reservation check-in alarms through AlarmManager, keeps a matching
 * Room record for each one, and sends analytics events. setAlarm creates the notification channel,
 * then schedules a broadcast to AlarmReceiver at the geo check-in start time.
 * setAlarmAndSaveNotification runs setAlarm on an IO coroutine and saves the record only when
 * scheduling succeeded. Cancelling rebuilds the PendingIntent with the reservation id as its
 * request code, so AlarmManager matches the alarm set earlier, and then deletes the Room record.
 * The channelCreated flag is state held by the object, so the channel is created once per process.
 */
package app.valbenia

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import analytics.AnalyticsEvent
import app.core.AlarmScheduler
import app.core.MixpanelTracker
import app.notification.RoomHelper
import app.tabs.SettingsHolder
import app.tracing.Logger
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.notification.AlarmReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

object ClassNotificationHelper {

    init {
        Logger.logInit()
    }

    /**
     * Set after the first successful createChannel call, so later setAlarm calls in the same
     * process skip creating the channel.
     */
    private var channelCreated = false
    private fun createChannel(context: Context) {
        Logger.logTrace()
        if (!channelCreated) {
            val channel = NotificationChannel(
                "class_list",
                "Class ScheduleNotification Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "ScheduleNotification for Classes"
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            channelCreated = true
        }
    }

    /**
     * Handle class cancellation and assuming it was in the database, handle deleting it
     */
    suspend fun cancelNotification(context : Context, database: AppDatabase, mixpanelTracker: MixpanelTracker, reservationId : String) {
        Logger.logTrace { "cancel reservationId=${reservationId}" }
        database.classNotificationDao().findByReservationId(reservationId).also {notification ->
            Logger.logInfo { "cancel notification=${notification}" }
            // A missing record, or one whose geodatetime is 0, is treated as having no alarm to
            // cancel, so the method returns before cancelling, deleting or tracking anything.
            if (notification == null || notification.geodatetime == 0L) {
                Logger.logWarn { "Room Database unable to find notification with reservationId=${reservationId}, notification=${notification}"}
                return
            }
            // The stored record is turned back into a ClassNotificationInfo because cancelAlarm
            // and the Room delete both read the reservation id from that type.
            val classNotificationInfo = fromNotification(notification)
            Logger.logTrace { "cancel this classNotificationInfo=$classNotificationInfo" }
            cancelAndDeleteNotification(context, database, classNotificationInfo)
            /**
             * Log the analytics event.
             */
            JSONObject().apply {
                this.put("class_location", notification.location)
                mixpanelTracker.track(AnalyticsEvent.PUSH_DELETE_CHECK_IN_NOTIFICATION, this)
            }
        }
    }

    /**
     * Handle notification click - perform some analytics and delete the notification's room record
     */
    fun onNotificationClick(
        reservationId : String?,
        reservationLocation : String,
        roomDatabase: AppDatabase,
        marianaSettings: SettingsHolder,
        mixpanelAPIWrapper: MixpanelTracker
    ) {
        Logger.logTrace { "THE CLASS NOTIFICATION WAS PRESSED for reservationId=$reservationId" }

        /**
         * Avoid invoking analytics if this feature is disabled in the settings
         */
        if (marianaSettings.analyticsSettings.isAnalyticsEnabled) {
            /**
             * Log the analytics event.
             */
            JSONObject().apply {
                this.put("class_location", reservationLocation)
                mixpanelAPIWrapper.track(AnalyticsEvent.PUSH_NOTIFICATION_CHECK_IN, this)
            }
        }

        // The deletion runs on a background coroutine, so this method returns before the record is
        // gone.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Delete this notification's room record
                RoomHelper.deleteGarlaTo(
                    roomDatabase,
                    reservationId
                )
            } finally {
                // Cancels the coroutine's own job once the delete has finished or thrown.
                cancel()
            }
        }
    }

    /**
     * PendingIntent matching ignores extras and compares the target component, action, data and
     * request code. So the reservation id used as the request code is what selects the alarm to
     * cancel.
     */
    private fun cancelAlarm(context: Context, classNotificationInfo: ClassNotificationInfo) {
        Logger.logTrace { "classNotificaitonInfo=$classNotificationInfo" }
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        alarmIntent.apply {
            putExtra("task_info", classNotificationInfo)
        }
        // The target, request code and flag here must stay the same as in setAlarm, or cancel will
        // not find the scheduled alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context, classNotificationInfo.reservationId, alarmIntent, PendingIntent.FLAG_IMMUTABLE
        )

        alarmManager.cancel(pendingIntent)
    }

    /**
     * Cancel the alarm and delete the notification's room record
     */
    suspend fun cancelAndDeleteNotification(
        context: Context,
        database: AppDatabase,
        classNotificationInfo: ClassNotificationInfo
    ) {
        Logger.logTrace()
        cancelAlarm(context, classNotificationInfo)
        // The Int reservationId is turned into a String for the Room key, which is the same string
        // form that cancelNotification looks up.
        RoomHelper.deleteGarlaTo(database, classNotificationInfo.reservationId.toString())
    }

    /**
     * Set the alarm
     * @return false if not scheduled (failure)
     */
    fun setAlarm(context: Context, classNotificationInfo: ClassNotificationInfo) : Boolean {
        Logger.logTrace()
        var result = false

        createChannel(context)

        /**
         *  Set the alarm here.
         */
        val geoCheckInStartMillis = classNotificationInfo.geoCheckInStartDateTime.millis
        // A start time of 0 or less means there is no usable check-in time. For example, millis =
        // 0 logs a warning and returns false, so setAlarmAndSaveNotification saves no record.
        if (geoCheckInStartMillis > 0) {
            Logger.logInfo { "NOTIFY ALARM SET FOR checkin start geoCheckInStartMillis=$geoCheckInStartMillis" }
            val notificationIntent =
                Intent(
                    context,
                    AlarmReceiver::class.java
                )
            notificationIntent.apply {
                putExtra("task_info", classNotificationInfo)
            }
            // The reservation id is the request code, so cancelAlarm can rebuild an equal
            // PendingIntent later from the same ClassNotificationInfo.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                classNotificationInfo.reservationId,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            AlarmScheduler.schedule(
                geoCheckInStartMillis,
                pendingIntent
            )
            result = true
        }
        else {
            Logger.logWarn { "something is wrong with the classStartDateTime for classNotificationInfo=$classNotificationInfo" }
        }
        return result
    }

    fun setAlarmAndSaveNotification(
        context: Context,
        roomDatabase: AppDatabase,
        classNotificationInfo: ClassNotificationInfo) {
        Logger.logTrace()
        /**
         * Launch on the IO thread because the call below creates a room database record if the alarm was set
         */
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (setAlarm(context, classNotificationInfo)) {
                    RoomHelper.saveNotificationInRoomDatabase(roomDatabase, classNotificationInfo)
                }
            } finally {
                cancel()
            }
        }
    }

    fun shouldNotify(reservation : Reservation) : Boolean {
        Logger.logTrace()
        val reservationType = reservation.reservationType
        // Only "standard" and "standby" return true. "waitlist", any other value, and any change
        // in letter case such as "Standard" return false.
        val shouldNotify = when (reservationType) {
            "waitlist" ->
                false
            "standard", "standby" -> {
                true
            }
            else -> {
                false
            }
        }
        Logger.logInfo { "ReservationType=${reservationType}"}
        return shouldNotify
    }
}
