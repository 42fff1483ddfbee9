/*
 * Removes class notifications whose time has passed. It reads every stored notification from the
 * Room database, compares each one's geodatetime with the current time, and hands expired ones to
 * ClassNotificationHelper to cancel and delete. The database is not injected by Dagger;
 * GrittyWorkerFactory passes it in along with the parameters and context.
 */
package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.valbenia.ClassNotificationHelper
import app.valbenia.fromNotification
import com.caldano.gritty.room.AppDatabase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.tracing.Logger
import java.util.Date

class ClassNotificationWorker @AssistedInject constructor(
    @Assisted private val params: WorkerParameters,
    @Assisted private val context: Context,
    @Assisted private val roomDatabase: AppDatabase
) : CoroutineWorker(context, params) {

    init {
        Logger.instance.logCreate()
    }

    override suspend fun doWork(): Result {
        Logger.instance.logDebug()
        Logger.instance.logState { "roomDatabase=$roomDatabase" }

        val allNotifications = roomDatabase.classNotificationDao().getAll()
        Logger.instance.logState { "allNotifications.size=${allNotifications.size}" }

        val now = Date(System.currentTimeMillis())

        allNotifications.forEach {
            Logger.instance.logState { "working on notification=$it" }
            // geodatetime is treated as epoch milliseconds, and only strictly earlier times are
            // removed: with now at 5000, a value of 4999 is deleted while 5000 stays.
            if (Date(it.geodatetime).before(now)) {
                val info = fromNotification(it)
                ClassNotificationHelper.cancelAndDeleteNotification(context, roomDatabase, info)
            }
        }

        return Result.success()
    }

    // Used by GrittyWorkerFactory to create instances with the custom constructor
    @AssistedFactory
    interface ClassNotificationWorkerFactory {
        fun create(
            params: WorkerParameters,
            context: Context,
            roomDatabase: AppDatabase
        ): ClassNotificationWorker
    }
}
