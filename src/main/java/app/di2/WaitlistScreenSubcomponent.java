package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.UpcomingReservationsListFragment;

/**
 * Injector for UpcomingReservationsListFragment; Builder is its factory.
 */
@Subcomponent(modules = {UpcomingReservationsProvider.class})
public interface WaitlistScreenSubcomponent extends AndroidInjector<UpcomingReservationsListFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<UpcomingReservationsListFragment> {}
}
