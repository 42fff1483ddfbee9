/*
 * Produces a Fragment by passing the ScheduleFragment from argsProvider to
 * ScheduleModule.provideFragment. WaitlistRepositoryFactory feeds the same fragment type to
 * providePresenter on that module.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import schedule.ScheduleFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WaitlistFragmentFactory implements Factory<Fragment> {
  private final ScheduleModule module;

  private final Provider<ScheduleFragment> argsProvider;

  public WaitlistFragmentFactory(ScheduleModule module, Provider<ScheduleFragment> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  public static WaitlistFragmentFactory create(ScheduleModule module,
      Provider<ScheduleFragment> argsProvider) {
    return new WaitlistFragmentFactory(module, argsProvider);
  }

  public static Fragment provideWaitlistFragment(ScheduleModule instance,
      ScheduleFragment args) {
    // A null Fragment from the module throws a NullPointerException. The ScheduleFragment is
    // resolved anew on each get().
    return Preconditions.checkNotNull(instance.provideFragment(args));
  }

  @Override
  public Fragment get() {
    return provideWaitlistFragment(module, argsProvider.get());
  }
}
