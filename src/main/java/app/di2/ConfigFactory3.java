/*
 * Supplies the ViewedScreen returned by AddonsBuyPageModule.provideViewedEvent. get() takes no
 * further inputs, and checkNotNull turns a null from the module into a NullPointerException.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory3 implements Factory<ViewedScreen> {
  private final AddonsBuyPageModule module;

  public ConfigFactory3(AddonsBuyPageModule module) {
    this.module = module;
  }

  public static ConfigFactory3 create(AddonsBuyPageModule module) {
    return new ConfigFactory3(module);
  }

  public static ViewedScreen provideAppConfig(AddonsBuyPageModule instance) {
    return Preconditions.checkNotNull(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    return provideAppConfig(module);
  }
}
