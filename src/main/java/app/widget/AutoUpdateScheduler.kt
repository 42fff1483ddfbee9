/*
 * Keeps a single periodic WorkManager job that runs WidgetAutoUpdateWorker every 30 minutes.
 * Enqueue, cancel and the status query all use the same unique work name, so they act on that one
 * job. scheduleInBackground does the enqueue on a new thread, while isWorkScheduled blocks its
 * caller until WorkManager returns the job's state.
 */
package app.widget

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.tracing.Logger
import com.google.common.util.concurrent.ListenableFuture
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker
import java.util.concurrent.TimeUnit

/**
 * Class to schedule update widget in the background.
 *
 * Use periodic work to run every 30 minutes in the background
 * regardless of whether that app is in the foreground, background, or closed.
 */
object AutoUpdateScheduler {
    /**
     * Created on first access to this object from the application context, so no Activity is held.
     */
    private val workManager: WorkManager =
        WorkManager.getInstance(GrittyApplication.applicationContext())

    private fun enqueueWork() {
        Logger.logTrace { "Launch WidgetAutoUpdateWorker to auto update widget" }
        val request = PeriodicWorkRequestBuilder<WidgetAutoUpdateWorker>(
            30L, TimeUnit.MINUTES
        ).build()
        // CANCEL_AND_REENQUEUE replaces any job already under this name, so scheduling again
        // restarts the 30 minute period instead of adding a second job.
        workManager.enqueueUniquePeriodicWork(
            "today_class_widget_auto_update_work",
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            request
        )
    }

    fun cancelWork() {
        Logger.logInfo()
        workManager.cancelUniqueWork("today_class_widget_auto_update_work")
    }

    /**
     * Check whether the widget auto update work is
     * [WorkInfo.State.ENQUEUED] or [WorkInfo.State.RUNNING].
     */
    @Suppress("BooleanMethodIsAlwaysInverted", "SameReturnValue")
    fun isWorkScheduled(): Boolean {
        Logger.logInfo()
        var isWork = false
        val statuses: ListenableFuture<List<WorkInfo>> =
            workManager.getWorkInfosForUniqueWork("today_class_widget_auto_update_work")

        // get() blocks the calling thread until WorkManager answers the query, and it throws if
        // the query fails.
        val workInfoList: List<WorkInfo>? = statuses.get()
        if (workInfoList.isNullOrEmpty()) {
            return false
        }
        // Each pass overwrites isWork, so the result comes from the last WorkInfo in the list. For
        // example, [RUNNING, CANCELLED] returns false.
        for (workInfo:WorkInfo in statuses.get()) {
            val isRunning = workInfo.state == WorkInfo.State.RUNNING
            isWork = workInfo.state == WorkInfo.State.ENQUEUED || isRunning
        }
        return isWork
    }

    fun scheduleInBackground() {
        Logger.logInfo {"Use WorkManager to auto update widget in the background" }
        // Enqueue runs on a fresh thread so the caller does not wait, and the method returns
        // before the job is queued.
        Thread { enqueueWork() }.start()
    }
}
