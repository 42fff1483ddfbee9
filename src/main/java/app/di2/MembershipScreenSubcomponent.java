/*
 * Injects AgreementSigningFragment. Builder creates a separate AndroidInjector per fragment
 * instance, combining AgreementSigningFragmentHostModule with the shared fragment scope, host,
 * navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import agreement2.AgreementSigningFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {AgreementSigningFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface MembershipScreenSubcomponent extends AndroidInjector<AgreementSigningFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AgreementSigningFragment> {}
}
