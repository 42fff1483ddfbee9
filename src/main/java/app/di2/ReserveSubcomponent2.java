/*
 * Dagger subcomponent that injects an AgreementDrawSignatureFragment, using
 * AgreementDrawSignatureModule with the fragment scope, host, navigator and relay modules, under
 * ActivityScoped.
 */
package app.di2;

import app.ui.RelayProvider;
import agreement2.AgreementDrawSignatureFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {AgreementDrawSignatureModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ReserveSubcomponent2 extends AndroidInjector<AgreementDrawSignatureFragment> {
  // create binds the given fragment into this graph.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AgreementDrawSignatureFragment> {
  }
}
