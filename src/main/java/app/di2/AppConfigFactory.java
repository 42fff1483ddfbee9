/*
 * Supplies a ViewedScreen event by calling AccountPaymentMethodsProvider.provideViewedEvent on the
 * module kept in its only field. Each get() asks the module again and caches nothing here, and
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<ViewedScreen> {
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
    // The event from provideViewedEvent passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    // No providers are read, so the result depends only on the stored module.
    return provideAppConfig(module);
  }
}
