/*
 * Declares the Dagger subcomponent that injects a LocationSettingsDialog from its host module plus
 * the fragment scope, host, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.LocationSettingsDialog;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {LocationSettingsDialogHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface DetailSubcomponent2 extends AndroidInjector<LocationSettingsDialog> {
  // create binds the given dialog into this graph.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<LocationSettingsDialog> {
  }
}
