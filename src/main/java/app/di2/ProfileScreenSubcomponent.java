/*
 * Injects HomeFragment. Builder yields one AndroidInjector per fragment instance, built from
 * HomeModule plus the fragment scope, host, navigator and relay modules.
 */
package app.di2;

import app.checkin.action.HomeFragment;
import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {HomeModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ProfileScreenSubcomponent extends AndroidInjector<HomeFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<HomeFragment> {}
}
