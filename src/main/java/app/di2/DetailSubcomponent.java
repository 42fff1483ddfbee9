/*
 * Declares the injector for AccountFragment, built from AccountModule, its host module and the
 * shared fragment scope, host, navigator and relay modules. The Builder creates one for a given
 * fragment.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.AccountFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {AccountModule.class, AccountFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface DetailSubcomponent extends AndroidInjector<AccountFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<AccountFragment> {
  }
}
