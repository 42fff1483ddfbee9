package schedule;

import analytics.AnalyticsTracker;
import android.content.res.Resources;
import com.caldano.gritty.ui.reserve.ReserveModalBuilder;
import ji.e_2;
import ri.a_2;

/**
 * Builds a ReserveModalBuilder from Resources and AnalyticsTracker, reading both sources on every
 * get().
 */
public final class ReserveViewModel_Factory implements e_2<ReserveModalBuilder> {
  private final a_2<Resources> resourcesProvider;

  private final a_2<AnalyticsTracker> analyticsProvider;

  public ReserveViewModel_Factory(a_2<Resources> resourcesProvider,
      a_2<AnalyticsTracker> analyticsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ReserveViewModel_Factory create(a_2<Resources> resourcesProvider,
      a_2<AnalyticsTracker> analyticsProvider) {
    return new ReserveViewModel_Factory(resourcesProvider, analyticsProvider);
  }

  /**
   * Argument order matches the ReserveModalBuilder constructor.
   */
  public static ReserveModalBuilder newInstance(Resources resources, AnalyticsTracker analytics) {
    return new ReserveModalBuilder(resources, analytics);
  }

  @Override
  public ReserveModalBuilder get() {
    // Nothing is reused between calls, so each call yields a new builder.
    return newInstance(resourcesProvider.get(), analyticsProvider.get());
  }
}
