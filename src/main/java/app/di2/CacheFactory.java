/*
 * Supplies the AnalyticsTracker returned by EventAnalyticsProvider.provideEventAnalytics; it takes
 * no inputs besides the module, and both get() and the static provideCache reject a null result
 * with a NullPointerException.
 */
package app.di2;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<AnalyticsTracker> {
    private final EventAnalyticsProvider module;

    public CacheFactory(EventAnalyticsProvider module) {
        this.module=module;
    }

    @Override
    public AnalyticsTracker get() {
        return provideCache(module);
    }

    public static CacheFactory create(EventAnalyticsProvider module) {
        return new CacheFactory(module);
    }

    public static AnalyticsTracker provideCache(EventAnalyticsProvider instance) {
        return Preconditions.checkNotNull(instance.provideEventAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
