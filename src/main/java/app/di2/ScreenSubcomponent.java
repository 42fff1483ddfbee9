/*
 * Declares the injector for GeoCheckInSuccessDialogFragment from GeoCheckInSuccessModule, its host
 * module and the shared fragment scope, host, navigator and relay modules. The Builder creates one
 * for a single fragment.
 */
package app.di2;

import app.ui.RelayProvider;
import app.dialog2.GeoCheckInSuccessDialogFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {GeoCheckInSuccessModule.class, GeoCheckInSuccessDialogFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ScreenSubcomponent extends AndroidInjector<GeoCheckInSuccessDialogFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<GeoCheckInSuccessDialogFragment> {
  }
}
