/*
 * Lets WorkManager build the app's workers with their dependencies. createWorker matches the
 * requested class name against the three known workers and delegates to the matching assisted
 * factory, passing the shared AppDatabase only to ClassNotificationWorker.
 */
package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker
import app.tracing.Logger

/**
 * Custom [WorkerFactory] that creates [FeatureFlagWorker], [ClassNotificationWorker]
 * and [WidgetAutoUpdateWorker] through their assisted factories
 */
class GrittyWorkerFactory constructor(
        private val featureFlagWorkerFactory: FeatureFlagWorker.FeatureFlagWorkerFactory,
        private val classNotificationWorkerFactory: ClassNotificationWorker.ClassNotificationWorkerFactory,
        private val widgetAutoUpdateWorkerFactory: WidgetAutoUpdateWorker.WidgetAutoUpdateWorkerFactory,
        private val roomDatabase: AppDatabase
) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        Logger.instance.logDebug()
        // Matching uses the fully qualified class name, so moving or renaming a worker class
        // changes the string this branch compares against.
        return when (workerClassName) {
            FeatureFlagWorker::class.java.name -> {
                featureFlagWorkerFactory.create(workerParameters)
            }
            ClassNotificationWorker::class.java.name -> {
                classNotificationWorkerFactory.create(workerParameters, appContext, roomDatabase)
            }
            WidgetAutoUpdateWorker::class.java.name -> {
                widgetAutoUpdateWorkerFactory.create(workerParameters, appContext)
            }
            else -> {
                // Returning null lets WorkManager fall back to its default factory for any other
                // worker class.
                null
            }
        }
    }
}
