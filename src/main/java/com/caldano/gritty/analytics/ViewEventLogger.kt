/*
 * Reports a screen view to the analytics tracker each time the observed lifecycle resumes.
 */
package com.caldano.gritty.analytics

import analytics.AnalyticsTracker
import analytics.ViewedScreen
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.tracing.Logger

class ViewEventLogger(
    lifecycle: Lifecycle,
    private val viewKey: ViewedScreen,
    private val eventAnalytics: AnalyticsTracker,
) : DefaultLifecycleObserver {
    init {
        Logger.logCreate()

        // Registering in init means creating the object is enough; an owner that is already
        // resumed delivers onResume right away.
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        Logger.logProvide()

        eventAnalytics.trackViewed(viewKey)
    }
}
