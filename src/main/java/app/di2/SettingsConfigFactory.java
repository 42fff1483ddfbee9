package app.di2;

import analytics.ViewedScreen;
import ji.e_2;
import ji.i_2;

/**
 * Builds a ViewedScreen from the module on every get() call. Nothing is cached here, so each call
 * reaches provideViewedEvent() again.
 */
public final class SettingsConfigFactory implements e_2<ViewedScreen> {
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
    // The module result passes through i_2.e before it is returned.
    return i_2.e(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    return provideSettingsConfig(module);
  }
}
