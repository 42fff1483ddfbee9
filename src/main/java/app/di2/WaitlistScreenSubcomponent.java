/*
 * Injects UpcomingReservationsListFragment. Builder creates an AndroidInjector per fragment
 * instance from UpcomingReservationsProvider plus the fragment scope, host, navigator and relay
 * modules.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.UpcomingReservationsListFragment;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {UpcomingReservationsProvider.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface WaitlistScreenSubcomponent extends AndroidInjector<UpcomingReservationsListFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<UpcomingReservationsListFragment> {}
}
