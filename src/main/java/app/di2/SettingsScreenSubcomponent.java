/*
 * Injects TrackingInformationDialog. Builder creates an AndroidInjector per dialog instance,
 * combining TrackingInformationModule with the fragment scope, host, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.tracking2.TrackingInformationDialog;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {TrackingInformationModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface SettingsScreenSubcomponent extends AndroidInjector<TrackingInformationDialog> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<TrackingInformationDialog> {}
}
