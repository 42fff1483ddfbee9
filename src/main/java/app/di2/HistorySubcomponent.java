/*
 * Declares the injector for LocationPermissionFragment from its host module plus the shared
 * fragment scope, host, navigator and relay modules. The Builder creates one around a single
 * fragment instance.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.LocationPermissionFragment;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {LocationPermissionFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface HistorySubcomponent extends AndroidInjector<LocationPermissionFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<LocationPermissionFragment> {
  }
}
