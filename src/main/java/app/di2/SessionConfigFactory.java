/*
 * Dagger factory yielding the ViewedScreen from ScheduleModule.provideViewedEvent; it holds only
 * the module and asks it again on each get().
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionConfigFactory implements Factory<ViewedScreen> {
  private final ScheduleModule module;

  public SessionConfigFactory(ScheduleModule module) {
    this.module = module;
  }

  public static SessionConfigFactory create(ScheduleModule module) {
    return new SessionConfigFactory(module);
  }

  public static ViewedScreen provideSessionConfig(ScheduleModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewedEvent());
  }

  @Override
  public ViewedScreen get() {
    return provideSessionConfig(module);
  }
}
