/*
 * Supplies a Fragment by passing the UpcomingReservationsListFragment from stateProvider to
 * UpcomingReservationsProvider.provideFragment. get() resolves the fragment and forwards it, with
 * the module, to the static provideScreenFragment, which throws NullPointerException on a null
 * result. ScreenStateFactory uses the same module and fragment type to supply a
 * CheckInStateHandler instead.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.UpcomingReservationsListFragment;

public final class ScreenFragmentFactory implements Factory<Fragment> {
  private final UpcomingReservationsProvider module;

  private final Provider<UpcomingReservationsListFragment> stateProvider;

  public ScreenFragmentFactory(UpcomingReservationsProvider module,
      Provider<UpcomingReservationsListFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ScreenFragmentFactory create(UpcomingReservationsProvider module,
      Provider<UpcomingReservationsListFragment> stateProvider) {
    return new ScreenFragmentFactory(module,
        stateProvider);
  }

  /**
   * Proxies {@link UpcomingReservationsProvider#provideFragment(UpcomingReservationsListFragment)}.
   */
  public static Fragment provideScreenFragment(UpcomingReservationsProvider instance,
      UpcomingReservationsListFragment session) {
    // The result of provideFragment passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(session));
  }

  @Override
  public Fragment get() {
    // stateProvider yields the list fragment, not a state object, and it is consulted on every
    // call.
    return provideScreenFragment(module, stateProvider.get());
  }
}
