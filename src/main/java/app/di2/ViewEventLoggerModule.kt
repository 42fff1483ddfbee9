/*
 * Builds the screen's ViewEventLogger from the lifecycle, the analytics tracker and whichever
 * ViewedScreen key the installed screen module supplies, such as BUY_PAGE_VIEWED in BuyModule.
 */
package app.di2

import analytics.AnalyticsTracker
import analytics.ViewedScreen
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import com.caldano.gritty.analytics.ViewEventLogger
import dagger.Module
import dagger.Provides

@Module
class ViewEventLoggerModule {
    init {
        Logger.logConstruct()
    }

    @Provides
    fun provideViewEventLogger(
        viewKey: ViewedScreen,
        eventAnalytics: AnalyticsTracker,
        lifecycle: Lifecycle
    ): ViewEventLogger {
        Logger.logInvocation()
        return ViewEventLogger(lifecycle, viewKey, eventAnalytics)
    }
}
