/*
 * Binds AnalyticsTracker to a new AnalyticsTrackerImpl. The binding is unscoped, so each injection
 * point gets its own tracker.
 */
package app.di2

import dagger.Module
import dagger.Provides
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import app.tracing.Logger

@Module
@JvmSuppressWildcards
class EventAnalyticsProvider {
    init {
        Logger.logDebug()
    }

    @Provides
    fun provideEventAnalytics(): AnalyticsTracker {
        Logger.logTrace()
        return AnalyticsTrackerImpl()
    }
}
