/*
 * Declares the dagger.android subcomponent that injects a MembershipDetailFragment, combining the
 * membership-detail, fragment-scope, host, navigator and relay modules under
 * RelayModule.GlobalSubscription.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.MembershipDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {MembershipDetailModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface WorkerInjector extends AndroidInjector<MembershipDetailFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<MembershipDetailFragment> {
  }
}
