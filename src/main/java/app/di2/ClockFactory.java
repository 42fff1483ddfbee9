/*
 * Dagger factory yielding the DispatcherProvider from DispatcherModule.provideDispatcher; it holds
 * only the module and asks it anew on each get().
 */
package app.di2;

import app.core.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockFactory implements Factory<DispatcherProvider> {
  private final DispatcherModule module;

  public ClockFactory(DispatcherModule module) {
    this.module = module;
  }

  public static ClockFactory create(DispatcherModule module) {
    return new ClockFactory(module);
  }

  public static DispatcherProvider provideClock(DispatcherModule instance) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }

  @Override
  public DispatcherProvider get() {
    return provideClock(module);
  }
}
