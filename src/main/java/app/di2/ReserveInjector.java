/*
 * Declares a Dagger subcomponent that injects ReservationDetailsFragment. It carries both
 * ActivityScoped and RelayModule.GlobalSubscription and combines seven modules, among them
 * ViewEventLoggerModule, which ReserveDetailInjector does not list. Its nested factory interface
 * builds it from a fragment instance.
 */
package app.di2;

import app.ui.RelayProvider;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for ReservationDetailsFragment. Its builder extends AndroidInjector.Factory for the same type.
 */
@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {ReservationDetailsModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface ReserveInjector extends AndroidInjector<ReservationDetailsFragment> {
  @Subcomponent.Factory
  interface ReserveInjectorBuilder extends AndroidInjector.Factory<ReservationDetailsFragment> {
  }
}
