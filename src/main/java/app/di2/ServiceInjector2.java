/*
 * Declares the dagger.android subcomponent that injects an AgreementFragment; its factory binds
 * the fragment into a graph built from the agreement host, fragment-scope, host, navigator and
 * relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.agreement.AgreementFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {AgreementFragmentHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ServiceInjector2 extends AndroidInjector<AgreementFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AgreementFragment> {
  }
}
