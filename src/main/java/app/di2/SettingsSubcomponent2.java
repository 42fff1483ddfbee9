package app.di2;

import app.account.AccountPaymentMethodsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for AccountPaymentMethodsFragment; its builder yields the per-instance injector.
 */
@Subcomponent(modules = {AccountPaymentMethodsProvider.class})
public interface SettingsSubcomponent2 extends AndroidInjector<AccountPaymentMethodsFragment> {
  @Subcomponent.Factory
  public interface Builder extends AndroidInjector.Factory<AccountPaymentMethodsFragment> {
  }
}
