/*
 * Declares the dagger.android subcomponent that injects GeoCheckInFragment with six modules; its
 * Builder binds the fragment instance passed to create so those modules can use it.
 */
package app.di2;

import app.ui.RelayProvider;
import app.dialog2.GeoCheckInFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {GeoCheckInFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface LoginInjector extends AndroidInjector<GeoCheckInFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<GeoCheckInFragment> { }
}
