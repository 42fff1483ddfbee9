package app.di2;

import ji.e_2;
import ji.i_2;
import ri.a_2;
import schedule.CheckInStateHandler;
import schedule.UpcomingReservationsListFragment;

/**
 * Supplies a CheckInStateHandler from
 * UpcomingReservationsProvider.provideUpcomingReservationsView, using the list fragment.
 */
public final class ScreenStateFactory implements e_2<CheckInStateHandler> {
  private final UpcomingReservationsProvider module;

  private final a_2<UpcomingReservationsListFragment> stateProvider;

  public ScreenStateFactory(UpcomingReservationsProvider module,
      a_2<UpcomingReservationsListFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  /**
   * Proxies {@link UpcomingReservationsProvider#provideUpcomingReservationsView(UpcomingReservationsListFragment)}.
   */
  public static CheckInStateHandler provideScreenState(UpcomingReservationsProvider instance,
      UpcomingReservationsListFragment session) {
    // The fragment is passed unchanged, and the handler passes through i_2.e.
    return i_2.e(instance.provideUpcomingReservationsView(session));
  }

  public static ScreenStateFactory create(UpcomingReservationsProvider module,
      a_2<UpcomingReservationsListFragment> stateProvider) {
    return new ScreenStateFactory(module,
        stateProvider);
  }

  @Override
  public CheckInStateHandler get() {
    // stateProvider is queried on every call. ScreenFragmentFactory draws on the same fragment
    // type.
    return provideScreenState(module, stateProvider.get());
  }
}
