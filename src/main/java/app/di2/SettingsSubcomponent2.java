package app.di2;

import app.account.AccountPaymentMethodsFragment;
import injector.AndroidInjector;

/**
 * Injector for AccountPaymentMethodsFragment; its builder yields the per-instance injector.
 */
public interface SettingsSubcomponent2 extends AndroidInjector<AccountPaymentMethodsFragment> {
  public interface Builder extends AndroidInjector.Builder<AccountPaymentMethodsFragment> {
  }
}
