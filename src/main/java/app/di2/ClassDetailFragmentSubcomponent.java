package app.di2;

import app.account.AccountPurchasesFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for AccountPurchasesFragment; Builder is its factory.
 */
@ActivityScoped
@Subcomponent(modules = {AccountPurchasesHistoryModule.class})
public interface ClassDetailFragmentSubcomponent extends AndroidInjector<AccountPurchasesFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AccountPurchasesFragment> {}
}
