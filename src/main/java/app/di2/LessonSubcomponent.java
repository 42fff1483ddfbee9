/*
 * Dagger subcomponent that injects an AsyncAgreementDrawSignatureFragment, with LocationModule
 * supplying its bindings beside the fragment scope, host, navigator and relay modules, and
 * carrying ActivityScoped.
 */
package app.di2;

import app.ui.RelayProvider;
import app.agreement.AsyncAgreementDrawSignatureFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to AsyncAgreementDrawSignatureFragment; it declares no members of its own.
 */
@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {LocationModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface LessonSubcomponent extends AndroidInjector<AsyncAgreementDrawSignatureFragment> {
  // create binds the fragment given to it into this graph before injection.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AsyncAgreementDrawSignatureFragment> {
  }
}
