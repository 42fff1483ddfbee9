/*
 * Exposes the ViewedScreen returned by SpotMapModule.provideViewedEvent; it takes no other input,
 * so get() and the static provideAppConfig do the same work.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory2 implements Factory<ViewedScreen> {
  private final SpotMapModule module;

  public AppConfigFactory2(SpotMapModule module) {
    this.module = module;
  }

  @Override
  public ViewedScreen get() {
    return provideAppConfig(module);
  }

  public static AppConfigFactory2 create(SpotMapModule module) {
    return new AppConfigFactory2(module);
  }

  public static ViewedScreen provideAppConfig(SpotMapModule module) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideViewedEvent());
  }
}
