/*
 * Background job that refreshes the widgets for the current user and always reports success.
 * WorkManager creates it through GrittyWorkerFactory, which supplies the WorkerParameters and
 * Context while Dagger fills in the WidgetManager.
 */
package com.caldano.gritty.widgets

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.caldano.gritty.GrittyApplication
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.tracing.Logger
import app.widget.WidgetManager

class WidgetAutoUpdateWorker @AssistedInject constructor(
    @Assisted workerParams: WorkerParameters,
    @Assisted private val context: Context,
    private val widgetManager: WidgetManager
) : Worker(context, workerParams) {

    init {
        Logger.instance.logCreate()
    }

    override fun doWork(): Result {
        Logger.instance.logDebug()
        // The application singleton is passed here, not the context this worker was built with.
        widgetManager.updateWidgetsForCurrentUser(GrittyApplication.instance)
        return Result.success()
    }

    // Used by GrittyWorkerFactory to create instances with the custom constructor
    @AssistedFactory
    interface WidgetAutoUpdateWorkerFactory {
        fun create(
            workerParameters: WorkerParameters,
            context: Context
        ): WidgetAutoUpdateWorker
    }
}
