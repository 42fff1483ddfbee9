/*
 * Supplies a ScheduleEventListener by passing the ScheduleFragment from argsProvider to
 * ScheduleModule.providePresenter. This happens on each get(), with no caching in the factory.
 */
package app.di2;

import schedule.ScheduleEventListener;
import schedule.ScheduleFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WaitlistRepositoryFactory implements Factory<ScheduleEventListener> {
  private final ScheduleModule module;

  private final Provider<ScheduleFragment> argsProvider;

  public WaitlistRepositoryFactory(ScheduleModule module,
      Provider<ScheduleFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static WaitlistRepositoryFactory create(ScheduleModule module,
      Provider<ScheduleFragment> argsProvider) {
    return new WaitlistRepositoryFactory(module, argsProvider);
  }

  public static ScheduleEventListener provideWaitlistRepository(ScheduleModule instance,
      ScheduleFragment args) {
    // The presenter is returned typed as ScheduleEventListener. If the module returns null,
    // checkNotNull throws a NullPointerException instead of injecting it.
    return Preconditions.checkNotNull(instance.providePresenter(args));
  }

  @Override
  public ScheduleEventListener get() {
    return provideWaitlistRepository(module, argsProvider.get());
  }
}
