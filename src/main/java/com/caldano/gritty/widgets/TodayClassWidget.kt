/*
 * Home-screen widget provider that ties background work to the widget's lifetime. When the first
 * instance is added, it schedules auto-updates and the class-booked alarm. When the last instance
 * is removed, it cancels both. Every broadcast is also handed to WidgetIntentHandler.
 */
package com.caldano.gritty.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.android.AndroidInjection
import app.tracing.Logger
import app.widget.AutoUpdateScheduler
import app.widget.WidgetIntentHandler
import app.widget.WidgetManager
import javax.inject.Inject

@Suppress("EmptyFunctionBlock")
class TodayClassWidget : AppWidgetProvider() {
    init {
        Logger.instance.logCreate()
    }

    @Inject
    lateinit var widgetManager: WidgetManager

    /**
     * Left empty, so resizing a widget triggers no redraw here.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
    }

    override fun onDisabled(context: Context) {
        Logger.instance.logDebug()
        super.onDisabled(context)
        AutoUpdateScheduler.cancelWork()
        widgetManager.cancelAnyClassBookedAlarm(context)
    }

    override fun onEnabled(context: Context) {
        Logger.instance.logDebug()
        super.onEnabled(context)
        AutoUpdateScheduler.scheduleInBackground()
        widgetManager.scheduleAnyClassBookedAlarm()
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.instance.logDebug()
        // Injection must come before super.onReceive, which dispatches to onEnabled and
        // onDisabled; those read the lateinit widgetManager and would throw if it were still
        // unset.
        AndroidInjection.inject(this, context)
        super.onReceive(context, intent)
        WidgetIntentHandler.handleIntent(context, intent, widgetManager)
    }
}
