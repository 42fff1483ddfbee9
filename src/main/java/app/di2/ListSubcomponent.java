/*
 * Declares the injector for FilterOptionsFragment from its host module and the shared fragment
 * scope, host, navigator and relay modules. The Builder creates one per fragment.
 */
package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.FilterOptionsFragment;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {FilterOptionsFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ListSubcomponent extends AndroidInjector<FilterOptionsFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<FilterOptionsFragment> {
  }
}
