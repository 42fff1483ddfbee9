package app.di2

import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import app.tracing.Logger

class EventAnalyticsProvider {
    init {
        Logger.logDebug()
    }

    /**
     * Returns a new tracker on every call; any sharing depends on how the caller scopes it.
     */
    fun provideEventAnalytics(): AnalyticsTracker {
        Logger.logTrace()
        return AnalyticsTrackerImpl()
    }
}
