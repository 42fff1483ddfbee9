/*
 * Dagger subcomponent that injects an AgreementSigningFragment2, built from AgreementSigningModule
 * and the fragment scope, host, navigator and relay modules, and annotated ActivityScoped.
 */
package app.di2;

import app.ui.RelayProvider;
import agreement2.AgreementSigningFragment2;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {AgreementSigningModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ClassesSubcomponent extends AndroidInjector<AgreementSigningFragment2> {
  // create binds the given fragment into this graph.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AgreementSigningFragment2> {
  }
}
