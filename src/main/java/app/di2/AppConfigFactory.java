package app.di2;

import analytics.ViewedScreen;
import ji.e_2;
import ji.i_2;

/**
 * Builds a ViewedScreen from AccountPaymentMethodsProvider on every get(). It has the same shape
 * as SettingsConfigFactory but uses a different module.
 */
public final class AppConfigFactory implements e_2<ViewedScreen> {
  private final AccountPaymentMethodsProvider module;

  public AppConfigFactory(AccountPaymentMethodsProvider module) {
    this.module = module;
  }

  public static AppConfigFactory create(AccountPaymentMethodsProvider module
                                        ) {
    return new AppConfigFactory(module
        );
  }

  /**
   * Proxies {@link AccountPaymentMethodsProvider#provideViewedEvent()}.
   */
  public static ViewedScreen provideAppConfig(AccountPaymentMethodsProvider instance) {
    // The event from provideViewedEvent passes through i_2.e.
    return i_2.e(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    return provideAppConfig(module);
  }
}
