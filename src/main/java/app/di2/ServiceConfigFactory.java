/*
 * Dagger factory yielding the ViewedScreen from LocationSelectorModule2.provideViewedEvent; the
 * same module type backs SearchFragmentFactory, and each get() asks the module again.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceConfigFactory implements Factory<ViewedScreen> {
  private final LocationSelectorModule2 module;

  public ServiceConfigFactory(LocationSelectorModule2 module) {
    this.module = module;
  }

  public static ServiceConfigFactory create(LocationSelectorModule2 module) {
    return new ServiceConfigFactory(module);
  }

  public static ViewedScreen provideServiceConfig(LocationSelectorModule2 instance) {
    // A null from provideViewedEvent throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    return provideServiceConfig(module);
  }
}
