package app.di2;

import app.account.AccountPurchasesFragment;
import injector.AndroidInjector;

/**
 * Injector for AccountPurchasesFragment; Builder is its factory.
 */
public interface ClassDetailFragmentSubcomponent extends AndroidInjector<AccountPurchasesFragment> {
  interface Builder extends AndroidInjector.Factory<AccountPurchasesFragment> {}
}
