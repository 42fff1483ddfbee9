package app.di2

import analytics.AnalyticsTracker
import analytics.ViewedScreen
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import com.caldano.gritty.analytics.ViewEventLogger
import dagger.Module
import dagger.Provides

/**
 * A simple module for creating a [ViewEventLogger] based on view keys provided
 * by the parent or root level module
 */
@Module
@JvmSuppressWildcards
class ViewEventModule {
    init {
        Logger.logInit()
    }

    /**
     * Needs a ViewedScreen key from the including module; a graph without one fails to build.
     */
    @Provides
    fun provideViewEventLogger(viewKey: ViewedScreen, eventAnalytics: AnalyticsTracker, lifecycle: Lifecycle): ViewEventLogger {
        Logger.logTrace()
        return ViewEventLogger(lifecycle, viewKey, eventAnalytics)
    }
}
