/*
 * Dagger factory that yields the ViewedScreen from ClassDetailModule.provideViewedEvent; it holds
 * only the module, so each get() asks the module again.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory2 implements Factory<ViewedScreen> {
  private final ClassDetailModule module;

  public ApiClientFactory2(ClassDetailModule module) {
    this.module = module;
  }

  public static ApiClientFactory2 create(ClassDetailModule module) {
    return new ApiClientFactory2(module);
  }

  public static ViewedScreen provideApiClient(ClassDetailModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    return provideApiClient(module);
  }
}
