/*
 * Injects TrackingSettingsFragment through an AndroidInjector that Builder creates per fragment.
 * It pairs TrackingSettingsModule with the fragment scope, host, navigator and relay modules that
 * the other subcomponents in this package also list.
 */
package app.di2;

import app.ui.RelayProvider;
import app.tracking2.TrackingSettingsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {TrackingSettingsModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface OnboardingScreenSubcomponent extends AndroidInjector<TrackingSettingsFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<TrackingSettingsFragment> {}
}
