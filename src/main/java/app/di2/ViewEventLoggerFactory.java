/*
 * Supplies a ViewEventLogger from ViewEventLoggerModule.provideViewEventLogger, given a
 * ViewedScreen, an AnalyticsTracker and a Lifecycle from three providers. Here the static method
 * that builds the factory is named provideViewEventLogger, and the one that builds the logger is
 * createViewEventLogger. That is the reverse of the create and provide naming in the other
 * factories. get resolves the screen, the tracker and the lifecycle in that order.
 */
package app.di2;

import analytics.AnalyticsTracker;
import analytics.ViewedScreen;
import androidx.lifecycle.Lifecycle;
import com.caldano.gritty.analytics.ViewEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewEventLoggerFactory implements Factory<ViewEventLogger> {
    private final ViewEventLoggerModule module;
    private final Provider<Lifecycle> lifecycle;
    private final Provider<ViewedScreen> provider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * The constructor takes the lifecycle provider last, though its field is declared second, so
     * callers must pass the providers in this parameter order.
     */
    public ViewEventLoggerFactory(ViewEventLoggerModule module, Provider<ViewedScreen> provider, Provider<AnalyticsTracker> analyticsProvider, Provider<Lifecycle> lifecycle) {
        this.module = module;
        this.provider = provider;
        this.analyticsProvider = analyticsProvider;
        this.lifecycle = lifecycle;
    }

    public static ViewEventLoggerFactory provideViewEventLogger(ViewEventLoggerModule module, Provider<ViewedScreen> provider, Provider<AnalyticsTracker> analyticsProvider, Provider<Lifecycle> lifecycle) {
        return new ViewEventLoggerFactory(module, provider, analyticsProvider, lifecycle);
    }

    public static ViewEventLogger createViewEventLogger(ViewEventLoggerModule instance, ViewedScreen viewedScreen, AnalyticsTracker analyticsTracker, Lifecycle lifecycle) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewEventLogger(viewedScreen, analyticsTracker, lifecycle));
    }

    @Override
    public ViewEventLogger get() {
        return createViewEventLogger(this.module, this.provider.get(), this.analyticsProvider.get(), this.lifecycle.get());
    }
}
