package app.di2;

import app.account.AllPurchasesFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent bound to AllPurchasesFragment; it declares no members of its own.
 */
@Subcomponent(modules = {PurchaseModule.class})
public interface ListSubcomponent2 extends AndroidInjector<AllPurchasesFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AllPurchasesFragment> {
  }
}
