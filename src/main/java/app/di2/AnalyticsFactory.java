/*
 * Supplies a ViewedScreen from LocationSelectorModule.provideLocationViewKey; it has no other
 * dependencies, so get simply forwards the module to provideAnalytics.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<ViewedScreen> {
  private final LocationSelectorModule module;

  public AnalyticsFactory(LocationSelectorModule module) {
    this.module = module;
  }

  public static AnalyticsFactory create(LocationSelectorModule module) {
    return new AnalyticsFactory(module);
  }

  public static ViewedScreen provideAnalytics(LocationSelectorModule module) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLocationViewKey());
  }

  @Override
  public ViewedScreen get() {
    return provideAnalytics(module);
  }
}
