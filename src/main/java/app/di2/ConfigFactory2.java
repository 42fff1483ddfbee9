/*
 * Supplies the ViewedScreen key returned by CreditsModule.provideCreditsViewKey. With no other
 * input, get() just calls the static method, which throws NullPointerException on a null key.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory2 implements Factory<ViewedScreen> {
  private final CreditsModule module;

  public ConfigFactory2(CreditsModule module) {
    this.module = module;
  }

  public static ConfigFactory2 create(CreditsModule module) {
    return new ConfigFactory2(module);
  }

  public static ViewedScreen provideConfig(CreditsModule instance) {
    return Preconditions.checkNotNull(instance.provideCreditsViewKey());
  }

  @Override
  public ViewedScreen get() {
    return provideConfig(module);
  }
}
