package app.di2;

import androidx.fragment.app.Fragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;
import schedule.UpcomingReservationsListFragment;

/**
 * Supplies the Fragment made by UpcomingReservationsProvider. The list fragment argument is pulled
 * from stateProvider anew on every get().
 */
public final class ScreenFragmentFactory implements e_2<Fragment> {
  private final UpcomingReservationsProvider module;

  private final a_2<UpcomingReservationsListFragment> stateProvider;

  public ScreenFragmentFactory(UpcomingReservationsProvider module,
      a_2<UpcomingReservationsListFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ScreenFragmentFactory create(UpcomingReservationsProvider module,
      a_2<UpcomingReservationsListFragment> stateProvider) {
    return new ScreenFragmentFactory(module,
        stateProvider);
  }

  /**
   * Proxies {@link UpcomingReservationsProvider#provideFragment(UpcomingReservationsListFragment)}.
   */
  public static Fragment provideScreenFragment(UpcomingReservationsProvider instance,
      UpcomingReservationsListFragment session) {
    // The result of provideFragment passes through i_2.e before it is returned.
    return i_2.e(instance.provideFragment(session));
  }

  @Override
  public Fragment get() {
    // stateProvider.get() runs before the module call, on every request.
    return provideScreenFragment(module, stateProvider.get());
  }
}
