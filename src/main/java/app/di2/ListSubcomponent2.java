/*
 * Declares the Dagger subcomponent that injects an AllPurchasesFragment from PurchaseModule plus
 * the fragment scope, host, navigator and relay modules.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.AllPurchasesFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {PurchaseModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface ListSubcomponent2 extends AndroidInjector<AllPurchasesFragment> {
  // create binds the given fragment into this graph.
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AllPurchasesFragment> {
  }
}
