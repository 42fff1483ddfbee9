package app.di2;

import injector.AndroidInjector;
import schedule.UpcomingReservationsListFragment;

/**
 * Injector for UpcomingReservationsListFragment; Builder is its factory.
 */
public interface WaitlistScreenSubcomponent extends AndroidInjector<UpcomingReservationsListFragment> {
  interface Builder extends AndroidInjector.Factory<UpcomingReservationsListFragment> {}
}
