package app.di2;

import app.core.DispatcherProvider;
import ji.e_2;
import ji.i_2;

/**
 * Named for a clock, but it returns the DispatcherProvider from
 * DispatcherModule.provideDispatcher.
 */
public final class ClockFactory implements e_2<DispatcherProvider> {
  private final DispatcherModule module;

  public ClockFactory(DispatcherModule module) {
    this.module = module;
  }

  public static ClockFactory create(DispatcherModule module) {
    return new ClockFactory(module);
  }

  /**
   * Only the module is needed, so this can be called without a factory instance.
   */
  public static DispatcherProvider provideClock(DispatcherModule instance) {
    return i_2.e(instance.provideDispatcher());
  }

  @Override
  public DispatcherProvider get() {
    return provideClock(module);
  }
}
