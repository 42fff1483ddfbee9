/*
 * Supplies a ViewedScreen by delegating to AccountPurchasesHistoryModule.provideViewedEvent. get()
 * needs no input beyond the module held since construction, and checkNotNull throws a
 * NullPointerException if the module returns null.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigFactory implements Factory<ViewedScreen> {
  private final AccountPurchasesHistoryModule module;

  public ApiConfigFactory(AccountPurchasesHistoryModule module) {
    this.module = module;
  }

  public static ApiConfigFactory create(AccountPurchasesHistoryModule module) {
    return new ApiConfigFactory(module);
  }

  public static ViewedScreen provideApiConfig(AccountPurchasesHistoryModule instance) {
    return Preconditions.checkNotNull(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    return provideApiConfig(module);
  }
}
