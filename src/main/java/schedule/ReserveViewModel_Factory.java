/*
 * Builds a ReserveModalBuilder from Resources and an AnalyticsTracker. get() reads both providers,
 * resources first, and passes them to newInstance, which constructs a new builder each time.
 */
package schedule;

import analytics.AnalyticsTracker;
import android.content.res.Resources;
import com.caldano.gritty.ui.reserve.ReserveModalBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveViewModel_Factory implements Factory<ReserveModalBuilder> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ReserveViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ReserveViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ReserveViewModel_Factory(resourcesProvider, analyticsProvider);
  }

  /**
   * Direct path for callers that already hold both values; the order is resources then analytics,
   * the same as the constructor call below.
   */
  public static ReserveModalBuilder newInstance(Resources resources, AnalyticsTracker analytics) {
    return new ReserveModalBuilder(resources, analytics);
  }

  @Override
  public ReserveModalBuilder get() {
    return newInstance(resourcesProvider.get(), analyticsProvider.get());
  }
}
