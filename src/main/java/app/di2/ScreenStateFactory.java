/*
 * Supplies a CheckInStateHandler by passing the UpcomingReservationsListFragment from
 * stateProvider to UpcomingReservationsProvider.provideUpcomingReservationsView. get() resolves
 * the fragment and forwards it, with the module, to the static provideScreenState, which throws
 * NullPointerException on a null handler. The factory keeps no state besides the module and the
 * provider.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.CheckInStateHandler;
import schedule.UpcomingReservationsListFragment;

public final class ScreenStateFactory implements Factory<CheckInStateHandler> {
  private final UpcomingReservationsProvider module;

  private final Provider<UpcomingReservationsListFragment> stateProvider;

  public ScreenStateFactory(UpcomingReservationsProvider module,
      Provider<UpcomingReservationsListFragment> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  /**
   * Proxies {@link UpcomingReservationsProvider#provideUpcomingReservationsView(UpcomingReservationsListFragment)}.
   */
  public static CheckInStateHandler provideScreenState(UpcomingReservationsProvider instance,
      UpcomingReservationsListFragment session) {
    // The fragment is passed unchanged, and the handler passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideUpcomingReservationsView(session));
  }

  public static ScreenStateFactory create(UpcomingReservationsProvider module,
      Provider<UpcomingReservationsListFragment> stateProvider) {
    return new ScreenStateFactory(module,
        stateProvider);
  }

  @Override
  public CheckInStateHandler get() {
    // The fragment lookup runs on each call, so this factory holds no reference to a fragment
    // between calls.
    return provideScreenState(module, stateProvider.get());
  }
}
