/*
 * Restores scheduled class alarms after the device boots or reboots. The work runs in the
 * suspending goAsync block, after the Room database has been injected. It first calls deleteById
 * with the current time. It then walks every stored notification, rescheduling alarms for those
 * still ahead and deleting past ones by reservation id. Exceptions from the cleanup or from any
 * single entry are logged and skipped, so one bad row does not stop the rest.
 */
package com.caldano.gritty.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.valbenia.ClassNotificationHelper
import app.valbenia.fromNotification
import app.valbenia.goAsync
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.room.AppDatabase
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.joda.time.DateTime
import app.tracing.Logger

class BootCompletedReceiver : BroadcastReceiver() {
    /**
     * Set by AndroidInjection.inject at the start of onReceive. Reading it before then throws.
     */
    @Inject lateinit var roomDatabase: AppDatabase

    init {
        Logger.logConstructor()
    }

    override fun onReceive(context: Context?, intent: Intent?) = goAsync {
        AndroidInjection.inject(this@BootCompletedReceiver, context)
        Logger.logDebug { "intent=$intent" }

        // Boot completion and reboot follow the same path, and all other actions do nothing.
        when (intent?.action) {
            "android.intent.action.BOOT_COMPLETED" -> {
                handleRebootNotifications()
            }
            "android.intent.action.REBOOT" -> {
                handleRebootNotifications()
            }
            else -> {}
        }
    }

    suspend fun handleRebootNotifications() {
        Logger.logDebug()
        // Cleanup runs first, so getAll reads the rows that remain after the deleteById call.
        cleanupOldNotifications()
        syncNotificationsFromRoomDatabase()
    }

    private suspend fun cleanupOldNotifications() {
        Logger.logDebug()
        try {
            Logger.logProvide { "roomDatabase.classNotificationDao().deleteById(System.currentTimeMillis())" }
            roomDatabase.classNotificationDao().deleteById(System.currentTimeMillis())
        } catch (e: Exception) {
            Logger.logError { "exception ignored=$e" }
            return
        }
    }

    private suspend fun syncNotificationsFromRoomDatabase() {
        Logger.logDebug()

        val allNotifications = roomDatabase.classNotificationDao().getAll()
        Logger.logProvide { "allNotifications.size=${allNotifications.size}" }

        allNotifications.forEach { classNotification ->
            try {
                Logger.logProvide { "working with notification=$classNotification" }
                // If the Joda DateTime constructor cannot handle the stored value, it throws, and
                // the catch below skips only this entry.
                val geodatetime = DateTime(classNotification.geodatetime)

                // if it's in the future, recreate the alarm
                if (geodatetime.isAfterNow) {
                    Logger.logProvide { "this notification is in the future" }
                    val classNotificationInfo = fromNotification(classNotification)
                    Logger.logProvide { "recreate Notification for classNotificationInfo=$classNotificationInfo" }
                    // The alarm is scheduled with the application instance, not the receiver's
                    // context.
                    ClassNotificationHelper.setAlarm(GrittyApplication.getInstance(), classNotificationInfo)
                } else {
                    Logger.logProvide { "this notification is in the past" }
                    // if it's in the past, just delete it and move on
                    classNotification.reservationId.toString().let {
                        Logger.logProvide { "notification reservationId=$it" }
                        // The DAO takes the reservation id as a string, so the numeric id is
                        // converted first.
                        roomDatabase.classNotificationDao().deleteByReservationId(it)
                    }
                }
            } catch (e: Exception) {
                Logger.logError { "exception ignored=$e" }
            }
        }
    }
}
