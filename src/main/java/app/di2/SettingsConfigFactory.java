/*
 * Supplies a ViewedScreen event by calling ProductDetailProvider.provideViewedEvent on the stored
 * module. It works like AppConfigFactory with a different module type, and the static
 * provideSettingsConfig throws NullPointerException on a null event.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsConfigFactory implements Factory<ViewedScreen> {
  private final ProductDetailProvider module;

  public SettingsConfigFactory(ProductDetailProvider module) {
    this.module = module;
  }

  public static SettingsConfigFactory create(ProductDetailProvider module
                                             ) {
    return new SettingsConfigFactory(module
        );
  }

  /**
   * Proxies {@link ProductDetailProvider#provideViewedEvent()}.
   */
  public static ViewedScreen provideSettingsConfig(ProductDetailProvider instance) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    // No providers are read, so each call depends only on the module.
    return provideSettingsConfig(module);
  }
}
